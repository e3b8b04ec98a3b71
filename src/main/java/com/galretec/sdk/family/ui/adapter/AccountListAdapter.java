/*
 * Backs the dropdown list of saved accounts. Each row shows a cached user name, and its delete
 * icon removes that account from the local user database and from the list. Deleting keeps the
 * database's remembered name/password entry on an account that is still cached. The delete handler
 * then tells the listener before the row is removed, and wipes all stored data and the logged-in
 * flag once no cached user is left.
 */
package com.galretec.sdk.family.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galretec.sdk.config.Config2;
import com.galretec.sdk.dao.UserInfo;
import com.galretec.sdk.database.UserDatabase;
import com.galretec.sdk.intfase.EditPopInterface;
import com.galretec.sdk.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class AccountListAdapter extends BaseAdapter {
	private LayoutInflater _Inflater;
	/**
	 * The same list object the constructor receives, so the removals done on delete also change
	 * the caller's list.
	 */
	List<UserInfo> users;
	private class ViewHolder{
		TextView nameText;
		ImageView popImage;
		View divider;
	}
	Context context;
	EditPopInterface listener;
	public AccountListAdapter(Context context,List<UserInfo> users,EditPopInterface listener) {
		this._Inflater = LayoutInflater.from(context);
		this.context = context;
		this.users = users;
		this.listener = listener;
	}
	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int id) {
		// Item ids are simply the row positions, so ids shift when a row is deleted.
		return id;
	}

	@Override
	public View getView(final int position, View converView, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		// Row views are inflated only when none is offered for recycling; the ViewHolder kept as
		// the view's tag spares repeated findViewById lookups on reuse.
		if (converView == null) {
			converView = _Inflater.inflate(ResourceUtil.getResId(this.context, "layout", "login_edit_pop_list_item"), arg2, false);
			viewHolder = new ViewHolder();
			viewHolder.nameText = (TextView)converView.findViewById(ResourceUtil.getResId(context, "edit_item_txt"));
			viewHolder.divider =  converView.findViewById(ResourceUtil.getResId(context, "endit_line_"));
			viewHolder.popImage = (ImageView)converView.findViewById(ResourceUtil.getResId(context, "edit_pop_img"));
			converView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) converView.getTag();
		}
		viewHolder.nameText.setText(users.get(position).getUserName());
		// The first row hides its divider so separators appear only between rows; both branches
		// are needed because a recycled view may carry the other state.
		if (position == 0) {
			viewHolder.divider.setVisibility(View.GONE);
		} else {
			viewHolder.divider.setVisibility(View.VISIBLE);
		}
		// A fresh listener is attached on every bind, so a recycled view always acts on the
		// position it currently shows.
		viewHolder.popImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// The remembered entry is read before the delete and the cached list after it, so
				// cachedUsers no longer holds the removed account. Example: cached [a, b],
				// remembered a, delete a: the remembered entry is cleared and b with its password
				// is saved instead.
				ArrayList<UserInfo> namePasswords = UserDatabase.getInstance(context).getNamePasswords();
				UserDatabase.getInstance(context).deleteCachedUser(users.get(position).getUserName(),"userName");
				ArrayList<UserInfo> cachedUsers = UserDatabase.getInstance(context).getCachedUsers();
				if (namePasswords.size() > 0) {
					if (TextUtils.equals(namePasswords.get(0).getUserName(), users.get(position).getUserName())) {
						UserDatabase.getInstance(context).clearNamePasswords();
						if (cachedUsers.size() > 0) {
							UserDatabase.getInstance(context).saveNamePassword(
									cachedUsers.get(0).getUserName(), cachedUsers.get(0).getUserPass());
						}
					}
				} else {
					// With no remembered entry the remembered table is cleared anyway.
					UserDatabase.getInstance(context).clearNamePasswords();
				}
				// The count is taken before removal, so a value of 1 tells the listener the list
				// is about to become empty.
				listener.setOnDeletItem(users.size(),users.get(position).getUserName());
				users.remove(position);
				notifyDataSetChanged();
				// Once no cached account remains, everything stored is cleared and the session
				// flag is reset.
				if (cachedUsers.size() <= 0) {
					UserDatabase.getInstance(context).clearAll();
					Config2.loggedIn = false;
				}
			}
			
		});
		return converView;
	}

}
