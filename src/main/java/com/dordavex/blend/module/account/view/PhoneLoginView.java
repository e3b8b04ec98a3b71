package com.dordavex.blend.module.account.view;

import android.content.Context;

import com.dordavex.blend.common.LoginInfo;
import com.dordavex.blend.module.StateListener;

/**
 * Receives the result of a successful phone login.
 */
public interface PhoneLoginView extends StateListener {
    void onLoginSuccess(Context context, LoginInfo loginInfo, String password, String bindingAccount);
}
