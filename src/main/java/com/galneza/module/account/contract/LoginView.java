/*
 * Requests the quick login screen sends: subscribe, log in from LoginInfo alone or with a username
 * and password, unsubscribe.
 */
package com.galneza.module.account.contract;

import android.content.Context;

import com.dordavex.blend.common.LoginInfo;

public interface LoginView {
    void subscribe();

    void login(Context context, LoginInfo info);

    void loginWithCredentials(Context context, LoginInfo info, String username, String password);

    void unsubscribe();
}
