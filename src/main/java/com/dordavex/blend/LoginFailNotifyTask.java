/*
 * Last step of a login failure: passes the prepared LoginMessageInfo, whose result is "fail", to
 * the parent task's listener through onSuccess, or does nothing if that listener is null.
 */
package com.dordavex.blend;

import com.dordavex.blend.common.LoginMessageInfo;

class LoginFailNotifyTask implements Runnable {
    final LoginFailTask parent;
    final LoginMessageInfo message;

    LoginFailNotifyTask(LoginFailTask task, LoginMessageInfo message) {
        this.parent = task;
        this.message = message;
    }

    @Override
    public void run() {
        if (this.parent.listener != null) {
            this.parent.listener.onSuccess(this.message);
        }
    }
}
