package com.galneza.module.account.contract;

import android.content.Context;

import com.galneza.module.PayCallback;
import com.dordavex.blend.common.LoginInfo;

/**
 * Requests that finish a login after credentials are known.
 */
public interface LoginCompleteView extends PayCallback {
    void onLoginComplete(Context context, LoginInfo info, String username, String password);

    void finishLogin(Context context);
}
