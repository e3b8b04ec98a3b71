/*
 * Delivers the LoginMessageInfo built in BlendCallbackImpl.onLogin to BlendSdk's loginListener,
 * which login2 set and pay can replace; with no listener it only logs an error.
 */
package com.dordavex.blend;

import android.util.Log;

import com.dordavex.blend.common.LoginMessageInfo;

// 登陆成功回调
class LoginSuccessRunnable implements Runnable {
    final BlendCallbackImpl outer;
    final LoginMessageInfo info;

    LoginSuccessRunnable(BlendCallbackImpl outer, LoginMessageInfo info) {
        this.outer = outer;
        this.info = info;
    }

    @Override
    public void run() {
        if (outer.blend.loginListener != null) {
            outer.blend.loginListener.onSuccess(info);
        } else {
            Log.e("blend", "登录监听类为空");
        }
    }
}
