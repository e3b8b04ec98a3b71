package com.dordavex.blend.module.account.view;

import android.content.Context;

import com.dordavex.blend.common.LoginInfo;
import com.dordavex.blend.module.StateListener;

/**
 * Receives the login details after registration succeeds.
 */
public interface RegisterView extends StateListener {
    void onLoginSuccess(Context context, LoginInfo loginInfo, String account, String password);
}
