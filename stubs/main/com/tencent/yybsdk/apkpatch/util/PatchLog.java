// Stand-in for the YYB apk-patch engine (Tencent, bundled with YSDK; no registry serves it):
// its log.
package com.tencent.yybsdk.apkpatch.util;

import android.util.Log;

public class PatchLog {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static String getErrorMessage(Throwable t) {
        return t == null ? "" : String.valueOf(t.getMessage());
    }
}
