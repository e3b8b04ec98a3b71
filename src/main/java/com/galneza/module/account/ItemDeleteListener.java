/*
 * Handles a tap on a row's delete icon by removing the account at the bound position through
 * UserManager, then reporting whether the adapter's list is now empty.
 */
package com.galneza.module.account;

import android.view.View;

import com.galneza.user.UserManager;

class ItemDeleteListener implements View.OnClickListener {

    final AccountAdapter owner;

    private int position;

    ItemDeleteListener(AccountAdapter owner) {
        this.owner = owner;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        UserManager.getInstance().removeAccount(position);
        // When the list is empty only onEmpty fires, and the list is refreshed only when rows
        // remain.
        if (owner.accounts.size() == 0) {
            if (owner.listener != null) {
                owner.listener.onEmpty();
            }
        } else {
            if (owner.listener != null) {
                owner.listener.onNonEmpty();
            }
            owner.notifyDataSetChanged();
        }
    }
}
