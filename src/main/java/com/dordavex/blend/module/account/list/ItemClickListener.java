/*
 * Deletes the account at its row's position through the AccountManager singleton, then checks the
 * adapter's list. If the list is empty it only calls onEmpty. Otherwise it calls onNotEmpty and
 * refreshes the adapter. The position stays 0 until setPosition is called.
 */
package com.dordavex.blend.module.account.list;

import android.view.View;

import com.dordavex.blend.account.AccountManager;

class ItemClickListener implements View.OnClickListener {
    final AccountListAdapter adapter;
    private int position;

    ItemClickListener(AccountListAdapter adapter) {
        this.adapter = adapter;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AccountManager.getInstance().removeAccount(position);
        if (adapter.items.size() == 0) {
            if (null != adapter.listener) {
                adapter.listener.onEmpty();
            }
        } else {
            if (null != adapter.listener) {
                adapter.listener.onNotEmpty();
            }
            adapter.notifyDataSetChanged();
        }
    }
}
