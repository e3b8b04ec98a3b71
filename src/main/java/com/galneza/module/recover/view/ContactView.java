/*
 * Shows a phone number and a QQ entry passed to the constructor, as the contact page of the
 * recovery screen. inflate binds both into the layout, and setOnClickListener routes the call
 * button and the QQ row to the host's shared listener. handleClick then maps their ids: the call
 * button goes straight to contactListener, while the QQ row first opens a confirmation dialog
 * whose positive button parses qq. inflate must run before setOnClickListener, while the contact
 * listener only needs to be set before a click.
 */
package com.galneza.module.recover.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneza.utils.ResourceUtils;

public class ContactView extends BaseRecoverView {
    LinearLayout qqLayout;
    TextView phoneText;
    TextView qqText;
    Button callButton;

    /**
     * Shown as-is in the layout; ConfirmClickListener later splits it to extract the number.
     */
    String qq;
    String phone;

    ContactListener contactListener;
    public ContactView(Context context, String qq, String phone) {
        super(context);
        this.qq = qq;
        this.phone = phone;
    }

    @Override
    public void inflate(LayoutInflater inflater, ViewGroup container) {
        rootView = (LinearLayout) inflater.inflate(
                ResourceUtils.getResId(container.getContext(), "sjviewpage_custom", "layout"),
                container,
                false
        );
        phoneText = (TextView)
                rootView.findViewById(ResourceUtils.getResId(container.getContext(), "tv_phone", "id"));
        qqLayout = (LinearLayout)
                rootView.findViewById(ResourceUtils.getResId(container.getContext(), "llv_QQ", "id"));
        qqText = (TextView)
                rootView.findViewById(ResourceUtils.getResId(container.getContext(), "tv_QQ", "id"));
        callButton = (Button)
                rootView.findViewById(ResourceUtils.getResId(container.getContext(), "btn_call_phone", "id"));
        phoneText.setText(phone);
        qqText.setText(qq);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        callButton.setOnClickListener(listener);
        qqLayout.setOnClickListener(listener);
    }

    public void setContactListener(ContactListener contactListener) {
        this.contactListener = contactListener;
    }

    @Override
    public boolean handleClick(int viewId) {
        boolean processed = false;
        // Ids are looked up by resource name on each click, so these names must match the ones
        // used in inflate.
        if (viewId == ResourceUtils.getResId(context, "btn_call_phone", "id")) {
            if (contactListener != null) {
                contactListener.onCallPhone(phone);
            }
            processed = true;
        } else if (viewId == ResourceUtils.getResId(context, "llv_QQ", "id")) {
            new AlertDialog.Builder(context).setTitle("温馨提示")
                    .setMessage("尝试打开腾讯QQ手机应用，联系星河QQ客服")
                    .setPositiveButton("去联系", new ConfirmClickListener(this))
                    .setNegativeButton("不了", new CancelClickListener(this))
                    .create()
                    .show();
            processed = true;
        }
        // False tells the caller the id belongs to some other page.
        return processed;
    }
}
