/*
 * Handler owned by LoginFragment3 that runs its two delayed messages on the constructing thread's
 * looper. Message 102 starts an automatic login and 8741 clears the tap counter.
 */
package com.galneza.module.account.ui;

import android.os.Handler;
import android.os.Message;

class LoginHandler extends Handler
{
    final LoginFragment3 owner;

    LoginHandler(LoginFragment3 fragment) {
        this.owner = fragment;
    }

    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 102 : // automatic login with the current account
                // Nothing is scheduled unless both credentials are already filled in.
                if (!"".equals(this.owner.username) && !"".equals(this.owner.password)) {
                    this.owner.scheduleLogin(this.owner.username, this.owner.password);
                }
                break;

            case 8741: // reset the tap counter

                // Zeroing lastClickTime makes the next tap in countDebugTaps start a fresh window.
                this.owner.lastClickTime = 0L;
                this.owner.clickCount = 0;
                break;
        }
    }



}
