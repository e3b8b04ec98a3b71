/*
 * Caches one account row's name and delete views, plus a per-row delete listener bound to the
 * owning adapter.
 */
package com.galneza.module.account;

import android.widget.ImageView;
import android.widget.TextView;

class AccountViewHolder {

    final AccountAdapter owner;

    TextView nameView;

    ImageView deleteView;

    ItemDeleteListener deleteListener;

    AccountViewHolder(AccountAdapter owner) {
        this.owner = owner;
        deleteListener = new ItemDeleteListener(owner);
    }

}
