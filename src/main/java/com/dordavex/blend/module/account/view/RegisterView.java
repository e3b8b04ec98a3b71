package com.dordavex.blend.module.account.view;

import android.content.Context;

import com.dordavex.blend.common.LoginInfo;
import com.dordavex.blend.module.StateListener;

/**
 * Starts the login request for an account and password.
 */
public interface RegisterView extends StateListener {
    void login(Context context, LoginInfo loginInfo, String account, String password);
}
