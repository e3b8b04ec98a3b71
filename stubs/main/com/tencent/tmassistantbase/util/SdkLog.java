// Stand-in for the TMAssistant download SDK (Tencent, bundled with YSDK; no registry serves it):
// its log.
package com.tencent.tmassistantbase.util;

import android.util.Log;

public class SdkLog {

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
