/*
 * Receives the channel pay adapter's outcome for a PayRunnable. For cancel, fail and success alike
 * it sends "close" to BlendSdk's loginListener, which pay set to the payment's listener; the
 * adapter's message is not passed on.
 */
package com.dordavex.blend;

import com.dordavex.rh.listener.RHPayLisenter;

class PayListenerImpl implements RHPayLisenter {
    final PayRunnable outer;

    PayListenerImpl(PayRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void cancle(String msg) {
        if (outer.outer.blend.loginListener != null) {
            outer.outer.blend.loginListener.onSuccess("close");
        }
    }

    @Override
    public void fail(String msg) {
        if (outer.outer.blend.loginListener != null) {
            outer.outer.blend.loginListener.onSuccess("close");
        }
    }

    @Override
    public void success(String s) {
        if (outer.outer.blend.loginListener != null) {
            outer.outer.blend.loginListener.onSuccess("close");
        }
    }

}
