/*
 * Delivers an init result to the SDK's init listener. Code 0 calls Success with "success", and any
 * other code calls fail with "fail". With no listener set, both cases only log an error.
 */
package com.dordavex.blend;

import com.dordavex.rh.utils.LogUtils;

class InitResultTask implements Runnable {
    final BlendSdk sdk;
    final int resultCode;

    InitResultTask(BlendSdk sdk, int resultCode) {
        this.sdk = sdk;
        this.resultCode = resultCode;
    }

    public void run() {
        if (this.resultCode == 0) {
            if (this.sdk.initListener != null) {
                LogUtils.info("init success");
                this.sdk.initListener.Success("success");
            } else {
                LogUtils.error("mInitListener is null");
            }
        } else if (this.sdk.initListener != null) {
            LogUtils.info("init fail");
            this.sdk.initListener.fail("fail");
        } else {
            LogUtils.error("mInitListener is null");
        }
    }
}
