/*
 * Customer-contact page of the password-recovery flow, showing a support phone number and a QQ
 * number. inflate must run first, because setClickListener and the text it sets rely on the views
 * it finds. One OnClickListener is shared by the call button and the QQ row, and handleClick maps
 * a clicked view id to an action. The call button forwards phoneNumber to the ContactListener. The
 * QQ row opens a confirmation dialog whose positive button hands the parsed QQ number to that same
 * listener, and other ids return false.
 */
package com.dordavex.blend.module.recovery;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordavex.blend.utils.ResourceUtils;

/**
 * "找回密码"中联系客服页面
 */

public class ContactPage extends ViewPage {

    // QQ号的布局
    LinearLayout qqLayout;
    // 拨打电话的按钮
    Button callButton;
    // 显示QQ号的文本
    TextView qqText;
    // 显示客服电话号码的文本
    TextView phoneText;
    // 页面数据更新后，页面的回调
    ContactListener listener;
    // 客服QQ号码
    String qqNumber;
    // 客服电话号码
    String phoneNumber;


    /**
     * Both strings are shown as given. qqNumber is later split on a full-width colon to extract
     * the number.
     */
    public ContactPage(Context context, String qqNumber, String phoneNumber) {
        super(context);
        this.qqNumber = qqNumber;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void inflate(LayoutInflater inflater, ViewGroup viewGroup) {
        rootView = (LinearLayout) inflater.inflate(ResourceUtils
                .getResId(viewGroup.getContext(), "sjviewpage_custom", "layout"),
                viewGroup, false);
        phoneText = (TextView) rootView.findViewById(ResourceUtils
                .getResId(viewGroup.getContext(), "tv_phone", "id"));
        qqLayout = (LinearLayout) rootView.findViewById(ResourceUtils
                .getResId(viewGroup.getContext(), "llv_QQ", "id"));
        qqText = (TextView) rootView.findViewById(ResourceUtils
                .getResId(viewGroup.getContext(), "tv_QQ", "id"));
        callButton = (Button) rootView.findViewById(ResourceUtils
                .getResId(viewGroup.getContext(), "btn_call_phone", "id"));
        phoneText.setText(phoneNumber);
        qqText.setText(qqNumber);
    }

    @Override
    public void setClickListener(View.OnClickListener listener) {
        callButton.setOnClickListener(listener);
        qqLayout.setOnClickListener(listener);
    }

    public void setListener(ContactListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean handleClick(int viewId) {
        // 处理客服页面按钮点击事件
        boolean handled = true;
        // Ids are resolved from the same names used in inflate, so renaming one side breaks the
        // match.
        if (viewId == ResourceUtils.getResId(context, "btn_call_phone", "id")) {
            if (listener != null) {
                listener.onCallPhone(phoneNumber);
            }
        } else if (viewId == ResourceUtils.getResId(context, "llv_QQ", "id")) {
            // The dialog is built on the page's context, which must be able to host a dialog, such
            // as an Activity.
            AlertDialog alertDialog = new AlertDialog.Builder(context)
                    .setTitle("温馨提示")
                    .setMessage("尝试打开腾讯QQ手机应用，联系ExampleQQ客服")
                    .setPositiveButton("去联系", new PositiveClickListener(this))
                    .setNegativeButton("不了", new NegativeClickListener(this))
                    .create();
            alertDialog.show();
        } else {
            handled = false;
        }
        return handled;
    }
}
