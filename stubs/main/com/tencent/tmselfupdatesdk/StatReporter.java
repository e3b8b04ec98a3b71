// Stand-in for the TMSelfUpdate SDK (Tencent YYB self-update, bundled with YSDK; no registry serves it):
// its statistics reporter. No stats server stands behind it: the reports are logged and kept in
// memory, newest last.
package com.tencent.tmselfupdatesdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StatReporter {

    private static final List<String> reports = new ArrayList<String>();

    public static void reportPackageState(int bizType, int actionId, String packageName) {
        add(bizType + "/" + actionId + "/" + packageName);
    }

    public static void reportState(int bizType, int actionId, int errorCode) {
        add(bizType + "/" + actionId + "/" + errorCode);
    }

    public static void reportParams(int bizType, String[] params) {
        add(bizType + "/" + Arrays.toString(params));
    }

    public static void reportParam(int bizType, String param) {
        add(bizType + "/" + param);
    }

    private static synchronized void add(String line) {
        Log.i("StatReporter", line);
        reports.add(line);
    }

    public static synchronized List<String> reports() {
        return new ArrayList<String>(reports);
    }
}
