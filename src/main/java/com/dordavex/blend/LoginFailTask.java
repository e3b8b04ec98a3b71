/*
 * Builds a LoginMessageInfo with the given message and result "fail". It then posts a
 * LoginFailNotifyTask to the main thread, which reads this task's listener field to deliver it.
 */
package com.dordavex.blend;

import com.dordavex.blend.common.ApiListenerInfo;
import com.dordavex.blend.common.LoginMessageInfo;

class LoginFailTask implements Runnable {

    final BlendSdk sdk;
    final String message;
    final ApiListenerInfo listener;

    LoginFailTask(BlendSdk sdk, String message, ApiListenerInfo listener) {
        this.sdk = sdk;
        this.message = message;
        this.listener = listener;
    }

    public void run() {
        LoginMessageInfo msg = new LoginMessageInfo();
        msg.setMessage(this.message);
        msg.setResult("fail");
        this.sdk.runOnMainThread(new LoginFailNotifyTask(this, msg));
    }
}
