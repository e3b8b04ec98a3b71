// Stand-in for the TMAssistant download SDK (Tencent, bundled with YSDK; no registry serves it):
// its log.
package com.tencent.tmassistantbase.util;

import android.util.Log;

public class TMLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
