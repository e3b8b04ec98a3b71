/*
 * Receives the login fragment's delayed messages; message 102, queued by loadSavedAccounts,
 * performs the auto-login, and any other code is ignored.
 */
package com.dordavex.blend.module.account;

import android.os.Handler;
import android.os.Message;

class LoginHandler extends Handler {

    final LoginFragment3 fragment;

    LoginHandler(LoginFragment3 f) {
        this.fragment = f;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 102:
                // 自动登录流程
                if(!"".equals(fragment.savedUsername) && !"".equals(fragment.savedPassword)){
                    fragment.login(fragment.savedUsername, fragment.savedPassword);
                }
                break;
        }
    }
}
