/*
 * Main-looper handler for the user web fragment. Message 1 closes the host activity. Before that,
 * it sets result 49001 when the intent flags a payment activity, or else schedules a BlendSdk
 * logout message 500 ms later.
 */
package com.dordavex.blend.module.user.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dordavex.blend.core.BlendSdk;

class UserWebfragmentHandler extends Handler {
    final UserWebfragment fragment;

    UserWebfragmentHandler(UserWebfragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override  // android.os.Handler
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what) {
            case 1: {
                Intent intent = this.fragment.getActivity().getIntent();
                if(intent.getBooleanExtra("isPaymentActivity", false)) {
                    this.fragment.getActivity().setResult(49001);
                }
                else {
                    BlendSdk.getInstance().sendDelayedMessage(BlendSdk.WHAT_LOGOUT, "切换账号", 500);
                }

                // finish runs in both branches, so message 1 always closes the screen.
                this.fragment.getActivity().finish();
                break;
            }
        }
    }
}
