// Stand-in for the YYB apk-patch engine (Tencent, bundled with YSDK; no registry serves it):
// the thread the reports run on.
package com.tencent.yybsdk.apkpatch.report;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ReportExecutor {

    private static final ReportExecutor INSTANCE = new ReportExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static ReportExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
