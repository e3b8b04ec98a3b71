/*
 * Reacts to the account list adapter reporting whether any saved accounts remain, either leaving
 * for LoginFragment2 or re-selecting the first remaining account.
 */
package com.dordavex.blend.module.account;

import com.dordavex.blend.module.account.list.AccountListListener;

class AccountPopupCallback implements AccountListListener{
    final LoginFragment3 fragment;

    AccountPopupCallback(LoginFragment3 f){
        this.fragment=f;
    }

    @Override
    public void onEmpty() {
        fragment.accountPopup.dismiss();
        fragment.showFragment(new LoginFragment2(), false);
    }

    @Override
    public void onNotEmpty() {
        // The size check guards the get(0) calls below; with an empty list, savedUsername and
        // savedPassword keep their previous values.
        if (fragment.accounts.size() > 0) {
            fragment.usernameField.setText(fragment.accounts.get(0).account);
            fragment.savedUsername = fragment.accounts.get(0).account;
            fragment.savedPassword = fragment.accounts.get(0).password;
        }
    }
}
