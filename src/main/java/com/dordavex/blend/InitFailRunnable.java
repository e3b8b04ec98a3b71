/*
 * Runs on the main thread after a failed init: it shows the init message as a short toast, then
 * reports "fail" to the game's init listener if BlendSdk.init stored one.
 */
package com.dordavex.blend;

import android.content.Context;
import android.widget.Toast;

import com.dordavex.rh.model.InitMessage;

class InitFailRunnable implements Runnable {
    final BlendCallbackImpl outer;
    final Context context;
    final InitMessage result;

    InitFailRunnable(BlendCallbackImpl outer, Context context, InitMessage result) {
        this.outer = outer;
        this.context = context;
        this.result = result;
    }

    @Override
    public void run() {
        Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
        if (outer.blend.initListener != null) {
            outer.blend.initListener.fail("fail");
        }
    }
}
