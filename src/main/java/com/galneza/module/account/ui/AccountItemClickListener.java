/*
 * Handles a tap on a row of the saved-account popup by making that account the current login
 * choice.
 */
package com.galneza.module.account.ui;

import android.view.View;
import android.widget.AdapterView;

class AccountItemClickListener implements AdapterView.OnItemClickListener
{

    final LoginFragment3 owner;

    AccountItemClickListener(LoginFragment3 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // position indexes owner.accounts directly, so the popup's adapter must list accounts in
        // the same order.
        this.owner.usernameInput.setText(this.owner.accounts.get(position).username);
        this.owner.username = this.owner.accounts.get(position).username;
        this.owner.password = this.owner.accounts.get(position).password;
        // The popup is closed only after the field and both credentials are set.
        this.owner.accountPopup.dismiss();
    }

}
