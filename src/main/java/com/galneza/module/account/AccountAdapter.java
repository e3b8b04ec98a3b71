/*
 * Binds a list of UserAccount entries to list rows that show each account's user name and a delete
 * icon. Rows are inflated from a layout, and their views are found by ids that ResourceUtils
 * resolves by name. Each row's AccountViewHolder carries an ItemDeleteListener that removes the
 * account and reports the outcome to the AccountActionCallback.
 */
package com.galneza.module.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galneza.user.UserAccount;
import com.galneza.utils.ResourceUtils;

import java.util.List;

/**
 * 账号适配器
 */
public class AccountAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Package-visible so ItemDeleteListener can check its size after a deletion.
     */
    List<UserAccount> accounts;
    AccountActionCallback listener;

    public AccountAdapter(Context context, List<UserAccount> accounts,
                          AccountActionCallback listener) {
        this.context = context;
        this.accounts = accounts;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply row positions, so they shift when an earlier account is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccountViewHolder holder;
        if (convertView == null) {
            int id = ResourceUtils.getResId(context, "sjitem_count_list", "layout");
            convertView = inflater.inflate(id, parent, false);
            holder = new AccountViewHolder(this);
            id = ResourceUtils.getResId(context, "usertv", "id");
            holder.nameView = (TextView) convertView.findViewById(id);
            id = ResourceUtils.getResId(context, "user_delete_iv", "id");
            holder.deleteView = (ImageView) convertView.findViewById(id);
            holder.deleteView.setOnClickListener(holder.deleteListener);
            convertView.setTag(holder);
        } else {
            holder = (AccountViewHolder) convertView.getTag();
        }
        // Recycled rows keep their old listener, so the position must be reset on every bind or a
        // click would delete the row previously shown there.
        holder.deleteListener.setPosition(position);
        holder.nameView.setText(accounts.get(position).userName);
        return convertView;
    }
}
