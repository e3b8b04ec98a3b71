// Stand-in for the YYB apk-patch engine (Tencent, bundled with YSDK; no registry serves it):
// the report record of one merge.
package com.tencent.yybsdk.apkpatch.report;

public class PatchRecord {

    public final String key;
    public String oldApkPath;
    public String newApkPath;
    public String patchPath;
    /** "0" bounds the waits for the worker tasks, anything else waits without limit. */
    public String awaitMode = "0";
    public int algorithm;
    public int bsdiffRecordCount;
    public int oldEntrySize;
    public int diffFileLength;
    public int resumeEntryIndex;
    public int resumeFlag;
    public int patchingTaskCount;
    public long patchStartTime;
    public long patchEndTime;
    public long finishTime;
    public long createTempFileCost;
    public long inflateCost;
    public long inflateStartTime;
    public long bspatchCost;
    public long deflateStartTime;
    public long deflateCost;
    public long mergeCost;
    public long patchDataLength;
    public long oldApkSize;
    public long patchSize;
    public long newApkSize;
    public int lastEntryIndex;
    public int entryCount;
    public String extraInfo;
    public int errorCode;
    public int resultCode;
    public String errorMessage;

    public PatchRecord(String key) {
        this.key = key;
    }

    public String toString() {
        return "PatchRecord{" + key + " algorithm=" + algorithm + " result=" + resultCode + " error=" + errorCode + " "
                + errorMessage + " entries=" + entryCount + " resume=" + resumeFlag + " newApkSize=" + newApkSize + "}";
    }
}
