/*
 * Dropdown popup that lists saved accounts under an input field. Tapping a row passes that
 * account's user name to the listener's setEeitText. Its width comes from the caller, and its
 * height wraps the list.
 */
package com.galretec.sdk.family.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galretec.sdk.dao.UserInfo;
import com.galretec.sdk.family.ui.adapter.AccountListAdapter;
import com.galretec.sdk.intfase.EditPopInterface;
import com.galretec.sdk.utils.ResourceUtil;

import java.util.List;

public class AccountPopupWindow extends PopupWindow {

    AccountListAdapter adapter;

    public AccountPopupWindow(Context context, int win_width, final List<UserInfo> enames, final EditPopInterface listener) {
        super(context);

        setWidth(win_width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches combined with a non-null background drawable let a tap outside the popup
        // dismiss it. Focusable lets it take key events such as back.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Layout and view IDs are looked up by name at runtime through ResourceUtil.
        View contentView = LayoutInflater.from(context).inflate(ResourceUtil.getIdentifier(context,"layout",
                "activity_login_eidt_pop_item"), null, false);
        ListView listView = (ListView) contentView.findViewById(ResourceUtil.getId(context,"edit_pop_recycler"));

        adapter = new AccountListAdapter(context, enames, listener);
        listView.setAdapter(adapter);

        // Focus-based selection does nothing; only clicks fill in the name.
        listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // position indexes enames directly, the same list given to the adapter, so rows
                // must map one-to-one onto that list.
                listener.setEeitText(enames.get(position).getUserName());
            }
        });
        setContentView(contentView);

    }

}
