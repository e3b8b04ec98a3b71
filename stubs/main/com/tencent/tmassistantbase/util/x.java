// Stand-in for the TMAssistant download SDK (Tencent, bundled with YSDK; no registry serves it):
// its log.
package com.tencent.tmassistantbase.util;

import android.util.Log;

public class x {

    public static void a(String tag, String msg) {
        Log.i(tag, msg);
    }
}
