/*
 * Password-recovery page where the user enters an account name and the phone number bound to it.
 * inflate finds both fields and the reset button, and setClickListener attaches the shared
 * listener to that button. handleClick reacts only to the button's id: it trims both inputs, shows
 * a toast when either is empty, and otherwise passes them to the PhoneResetListener.
 */
package com.dordavex.blend.module.recovery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dordavex.blend.utils.ResourceUtils;

/**
 * "找回密码"中通过手机找回密码页面
 */
public class FindPwdPhonePage extends ViewPage {

    // 输入填写绑定手机的账户
    private EditText usernameField;
    // 输入填写绑定手机的号码
    private EditText phoneField;
    // "找回密码"按钮
    private Button resetButton;
    // "找回密码"按钮回调
    private PhoneResetListener resetListener;


    public FindPwdPhonePage(Context context) {
        super(context);
    }

    @Override
    public void inflate(LayoutInflater inflater, ViewGroup viewGroup) {
        rootView = (LinearLayout) inflater.inflate(ResourceUtils
                .getResId(viewGroup.getContext(),
                        "sjviewpage_find_pwd_phone", "layout"), viewGroup, false);
        usernameField = (EditText) rootView.findViewById(ResourceUtils
                .getResId(viewGroup.getContext(), "et_username_phone", "id"));
        phoneField = (EditText) rootView.findViewById(ResourceUtils
                .getResId(viewGroup.getContext(), "et_phone", "id"));
        resetButton = (Button) rootView.findViewById(ResourceUtils
                .getResId(viewGroup.getContext(), "btn_get_pwd", "id"));
    }

    @Override
    public void setClickListener(View.OnClickListener listener) {
        resetButton.setOnClickListener(listener);
    }

    public void setResetListener(PhoneResetListener listener) {
        resetListener = listener;
    }

    @Override
    public boolean handleClick(int viewId) {
        boolean handled = false;
        if (viewId == ResourceUtils.getResId(context, "btn_get_pwd", "id")) {
            // The click counts as handled as soon as the id matches, even when validation fails or
            // no listener is set.
            handled = true;
            String username = usernameField.getText().toString().trim();
            String phone = phoneField.getText().toString().trim();
            // Trimming first means whitespace-only input counts as empty, so username "abc" with
            // phone "  " shows the toast.
            if ("".equals(username) || "".equals(phone)) {
                Toast.makeText(context, "请输入账户以及电话号码", Toast.LENGTH_SHORT)
                        .show();
            } else {
                // Without a listener, valid input is dropped without any message.
                if (resetListener != null) {
                    resetListener.onPhoneSubmit(username, phone);
                }
            }
        }
        return handled;
    }
}
