package com.galneza.module.account.contract;

import android.content.Context;

import com.galneza.module.PayCallback;
import com.galneza.user.LoginInfo;

/**
 * Requests that finish a login after credentials are known.
 */
public interface LoginCompleteView extends PayCallback {
    void onLoginComplete(Context context, LoginInfo info, String username, String password);

    void finishLogin(Context context);
}
