// Stand-in for the YSDK vendor SDK (no registry serves it): the icon and share event report. No
// report service stands behind it, so each event is written to the log.
package com.tencent.ysdk.module.icon.impl;

import com.tencent.ysdk.libware.file.Logger;

import java.util.HashMap;

public class IconReporter {
    public static void report(String event, int ret, String action, HashMap<String, String> params) {
        Logger.debug("YSDK_REPORT", event + " ret=" + ret + " action=" + action + " " + params);
    }
}
