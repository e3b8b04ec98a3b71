/*
 * Shows each saved account's name in a list row and wires a delete button per row. getView
 * inflates a row layout that is looked up by name, or reuses a recycled row through its
 * ItemViewHolder. Each holder owns one ItemClickListener, and its position is reset on every bind.
 * Removal itself goes through AccountManager in that listener, and the adapter is only read back
 * for its size and refreshed.
 */
package com.dordavex.blend.module.account.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordavex.blend.account.Account;
import com.dordavex.blend.utils.ResourceUtils;

import java.util.List;

public class AccountListAdapter extends BaseAdapter {
    /**
     * Package-visible so ItemClickListener can read its size after a removal.
     */
    List<Account> items;
    AccountListListener listener;
    private LayoutInflater inflater;
    private Context context;

    public AccountListAdapter(Context context, List<Account> list, AccountListListener listener) {
        this.context = context;
        this.items = list;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so after a removal every later row's id shifts down by one.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        if (convertView == null) {
            // The layout and view ids are resolved by resource name at runtime, so renaming those
            // resources breaks this lookup.
            convertView = inflater.inflate(ResourceUtils.getResourceId(context, "sjitem_count_list", "layout"), parent, false);
            holder = new ItemViewHolder(this);
            holder.title = (TextView) convertView.findViewById(ResourceUtils.getResourceId(context, "usertv", "id"));
            holder.deleteButton = (ImageView) convertView.findViewById(ResourceUtils.getResourceId(context, "user_delete_iv", "id"));
            holder.deleteButton.setOnClickListener(holder.clickListener);
            convertView.setTag(holder);

        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        // Must run on every bind, because a recycled row keeps the listener from the row it showed
        // before. Without this, a click would delete the wrong account.
        holder.clickListener.setPosition(position);
        holder.title.setText(items.get(position).account);

        return convertView;
    }

}
