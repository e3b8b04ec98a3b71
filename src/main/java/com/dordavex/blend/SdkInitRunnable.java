/*
 * Starts the channel SDK's own init on the main thread after RhSdk init succeeds. It saves the
 * result's H5 game URL, then passes the open-self flag, the result JSON and the shared initParams
 * to the current adapter, and SdkInitCallback reports back.
 */
package com.dordavex.blend;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.dordavex.rh.model.InitMessage;
import com.dordavex.rh.utils.LogUtils;

class SdkInitRunnable implements Runnable {
    final BlendCallbackImpl outer;
    final Context context;
    final InitMessage result;

    SdkInitRunnable(BlendCallbackImpl outer, Context context, InitMessage result) {
        this.outer = outer;
        this.context = context;
        this.result = result;
    }

    @Override
    public void run() {
        LogUtils.info("开始调用渠道模板的初始化");
        // With initParams null only an error is logged, so initListener never hears a result.
        if (BlendSdk.initParams == null) {
            Log.e("Blend", "");
        } else {
            outer.blend.saveStringPref(context, result.getH5GameUrl());
            // The cast needs the context passed to onInit to be an Activity.
            outer.blend.currentAdapter.getISdkAdapter().init((Activity) context,result.getIfOpenSelf(), result.getJson(), BlendSdk.initParams,
                    new SdkInitCallback(this));
        }
    }
}
