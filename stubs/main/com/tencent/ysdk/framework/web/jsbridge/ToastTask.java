// Stand-in for the YSDK vendor SDK (no registry serves it): shows a JS bridge toast on the main
// thread (duration 1 = long).
package com.tencent.ysdk.framework.web.jsbridge;

import android.widget.Toast;

import com.tencent.ysdk.framework.SdkCore;

class ToastTask implements Runnable {
    final BaseJsBridgeProxy proxy;
    final String text;
    final int duration;

    ToastTask(BaseJsBridgeProxy proxy, String text, int duration) {
        this.proxy = proxy;
        this.text = text;
        this.duration = duration;
    }

    public void run() {
        Toast.makeText(SdkCore.getInstance().getContext(), text,
                duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
