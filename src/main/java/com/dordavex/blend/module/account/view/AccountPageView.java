package com.dordavex.blend.module.account.view;

import android.content.Context;

import com.dordavex.blend.module.StateListener;

/**
 * Callbacks that open the login page, optionally with an account or saved credentials.
 */
public interface AccountPageView extends StateListener {
    void openLogin(Context context, String flag);
    void openLoginWithAccount(Context context, String account,String uid);
    void openLoginWithCredentials(Context context, String flag, String account, String uid, String accessToken);
}
