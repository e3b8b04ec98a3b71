/*
 * Maps the channel SDK's init outcome to BlendSdk.notifyInitResult: Success gives 0 and fail gives
 * 1, and the message is dropped.
 */
package com.dordavex.blend;

import com.dordavex.rh.listener.RHInitLisener;

class SdkInitCallback implements RHInitLisener {
    final SdkInitRunnable outer;

    SdkInitCallback(SdkInitRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void Success(String msg) {
        outer.outer.blend.notifyInitResult(0);
    }

    @Override
    public void fail(String msg) {
        outer.outer.blend.notifyInitResult(1);
    }

}
