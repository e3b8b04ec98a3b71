/*
 * Passes a filled LoginMessageInfo to the login adapter's listener through onSuccess, with no null
 * check on that listener.
 */
package com.dordavex.blend;

import com.dordavex.blend.common.LoginMessageInfo;

class LoginSuccessTask implements Runnable {
    final LoginListenerAdapter parent;
    final LoginMessageInfo message;

    LoginSuccessTask(LoginListenerAdapter adapter, LoginMessageInfo message) {
        this.parent = adapter;
        this.message = message;
    }

    @Override
    public void run() {
        this.parent.listener.onSuccess(this.message);
    }
}
