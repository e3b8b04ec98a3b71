// Stand-in for the TMAssistant download SDK (Tencent, bundled with YSDK; no registry serves it):
// its beacon event reporter. No beacon server stands behind it: the events are only logged.
package com.tencent.tmassistantbase.c.a;

import android.util.Log;

import java.util.Arrays;

public class a {

    private static final a INSTANCE = new a();

    public static a a() {
        return INSTANCE;
    }

    public void a(String event, boolean success, String[] params) {
        add(event + " " + success + " " + Arrays.toString(params));
    }

    public void a(String event) {
        add(event);
    }

    public void a(String event, String[] params) {
        add(event + " " + Arrays.toString(params));
    }

    private void add(String line) {
        Log.i("beacon", line);
    }
}
