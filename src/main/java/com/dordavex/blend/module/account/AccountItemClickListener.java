/*
 * When a row in the saved-account popup is tapped, copies that account into the login fragment's
 * username field and saved credentials, then closes the popup.
 */
package com.dordavex.blend.module.account;

import android.view.View;
import android.widget.AdapterView;

class AccountItemClickListener implements AdapterView.OnItemClickListener{
    final LoginFragment3 fragment;

    AccountItemClickListener(LoginFragment3 fragment){
        this.fragment=fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes fragment.accounts directly, so the popup's adapter must show that same
        // list in the same order.
        fragment.usernameField.setText(fragment.accounts.get(position).account);
        fragment.savedUsername = fragment.accounts.get(position).account;
        fragment.savedPassword = fragment.accounts.get(position).password;
        fragment.accountPopup.dismiss();
    }
}
