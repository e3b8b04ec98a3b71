/*
 * Handler on the main looper that BlendSdk.runOnMainThread posts runnables to; dispatchMessage
 * keeps Handler's standard dispatch.
 */
package com.dordavex.blend;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MainHandler extends Handler{
    final BlendSdk blend;

    MainHandler(BlendSdk blend, Looper looper) {
        super(looper);
        this.blend = blend;
    };

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
    }
}
