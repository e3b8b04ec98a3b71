/*
 * Caches one row's title and delete views together with that row's own click listener, which is
 * created once per inflated row.
 */
package com.dordavex.blend.module.account.list;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
    final AccountListAdapter adapter;
    ItemClickListener clickListener;
    TextView title;
    ImageView deleteButton;

    ItemViewHolder(AccountListAdapter adapter) {
        this.adapter = adapter;
        this.clickListener = new ItemClickListener(adapter);
    }
}
