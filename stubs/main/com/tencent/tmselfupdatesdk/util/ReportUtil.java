// Stand-in for the TMSelfUpdate SDK (Tencent YYB self-update, bundled with YSDK; no registry serves it):
// its event reporter. No report server stands behind it: the events are logged and kept in
// memory, newest last.
package com.tencent.tmselfupdatesdk.util;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReportUtil {

    private static final List<String> events = new ArrayList<String>();

    public static synchronized void report(String event, boolean success, String... params) {
        String line = event + " " + success + " " + Arrays.toString(params);
        Log.i("ReportUtil", line);
        events.add(line);
    }

    public static synchronized List<String> events() {
        return new ArrayList<String>(events);
    }
}
