/*
 * Bridges the RH exit callback to the game's ExitListener. It passes the fixed words "fail" or
 * "success" instead of the RH message, and a null listener throws when a callback arrives.
 */
package com.dordavex.blend;

import com.dordavex.rh.listener.RHExitListener;
import com.dordavex.blend.common.ExitListener;

class ExitListenerAdapter implements RHExitListener {
    final BlendSdk sdk;
    final ExitListener listener;

    ExitListenerAdapter(BlendSdk sdk, ExitListener listener) {
        this.sdk = sdk;
        this.listener = listener;
    }

    public void fail(String message) {
        this.listener.fail("fail");
    }

    public void success(String message) {
        this.listener.ExitSuccess("success");
    }
}
