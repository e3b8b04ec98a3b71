/*
 * Collects an account name and a phone number on the phone-based recovery page and passes them to
 * a PhonePwdListener. inflate binds the two fields and the submit button, and setOnClickListener
 * hands that button to the host's shared listener. On the button's id, handleClick validates the
 * inputs before submitting. inflate must come before setOnClickListener and handleClick, since
 * both use the bound views.
 */
package com.galneza.module.recover.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galneza.utils.ResourceUtils;

public class PhonePwdView extends BaseRecoverView {

    private EditText accountInput;
    private EditText phoneInput;

    private Button submitButton;
    private PhonePwdListener listener;
    public PhonePwdView(Context context) {
        super(context);
    }

    @Override
    public void inflate(LayoutInflater inflater, ViewGroup container) {
        rootView = (LinearLayout) inflater.inflate(
                ResourceUtils.getResId(container.getContext(), "sjviewpage_find_pwd_phone", "layout"),
                container,
                false
        );

        accountInput = (EditText)
                rootView.findViewById(ResourceUtils.getResId(container.getContext(), "et_username_phone", "id"));
        phoneInput = (EditText)
                rootView.findViewById(ResourceUtils.getResId(container.getContext(), "et_phone", "id"));
        submitButton = (Button)
                rootView.findViewById(ResourceUtils.getResId(container.getContext(), "btn_get_pwd", "id"));
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        submitButton.setOnClickListener(listener);
    }

    public void setListener(PhonePwdListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean handleClick(int viewId) {
        boolean processed = false;
        if (viewId == ResourceUtils.getResId(context, "btn_get_pwd", "id")) {
            String account = accountInput.getText().toString().trim();
            String phone = phoneInput.getText().toString().trim();
            // Both fields are trimmed first, so input of only spaces counts as empty and shows the
            // toast instead of submitting.
            if ("".equals(account) || "".equals(phone)) {
                Toast.makeText(context, "请输入账户以及电话号码", Toast.LENGTH_SHORT).show();
            } else {
                // Without a listener, valid input is dropped, yet the click still counts as
                // handled.
                if (listener != null) {
                    listener.onSubmit(account, phone);
                }
            }
            // Set for every click on the submit button, valid or not, so the host stops
            // dispatching it further.
            processed = true;
        }
        return processed;
    }

}
