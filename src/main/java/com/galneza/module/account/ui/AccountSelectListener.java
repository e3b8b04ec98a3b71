/*
 * Callback handed to AccountAdapter that reacts to the saved-account list. It leaves the screen
 * when the list is empty and otherwise reselects the first account.
 */
package com.galneza.module.account.ui;

import com.galneza.module.account.AccountActionCallback;

class AccountSelectListener implements AccountActionCallback
{
    final LoginFragment3 owner;

    AccountSelectListener(LoginFragment3 fragment) {
        this.owner = fragment;
    }

    public void onEmpty() {
        // The popup is dismissed first so it does not stay on screen over the replacement
        // QuickLoginFragment.
        this.owner.accountPopup.dismiss();
        this.owner.replaceFragment(new QuickLoginFragment(), false);
    }

    public void onNonEmpty() {
        // Guarded because get(0) would throw on an empty list.
        if (this.owner.accounts.size() > 0) {
            this.owner.usernameInput.setText(this.owner.accounts.get(0).username);
            this.owner.username = this.owner.accounts.get(0).username;
            this.owner.password = this.owner.accounts.get(0).password;
        }

    }

}
