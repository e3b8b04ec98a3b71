// Stand-in for the YYB apk-patch engine (Tencent, bundled with YSDK; no registry serves it):
// the time of one stage or step.
package com.tencent.yybsdk.apkpatch.report;

public class CostRecord {

    long startTime;
    long endTime;

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getCost() {
        return (endTime > 0 ? endTime : System.currentTimeMillis()) - startTime;
    }
}
