// Stand-in for the TMAssistant download SDK (Tencent, bundled with YSDK; no registry serves it):
// the SDK's worker thread.
package com.tencent.tmassistantbase.util;

import android.os.HandlerThread;

public class l {

    private static HandlerThread thread;

    public static synchronized HandlerThread a() {
        if (thread == null) {
            thread = new HandlerThread("TMAssistantWorker");
            thread.start();
        }
        return thread;
    }
}
