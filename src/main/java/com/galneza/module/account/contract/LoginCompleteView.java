/*
 * Requests for the post-registration login flow: subscribe, register a random account, log in with
 * the new credentials, unsubscribe.
 */
package com.galneza.module.account.contract;

import android.content.Context;

import com.dordavex.blend.common.LoginInfo;

public interface LoginCompleteView {
    void subscribe();

    void randomRegister(Context context);

    void loginAfterRegister(Context context, LoginInfo info, String username, String password);

    void unsubscribe();
}
