// Stand-in for the YYB apk-patch engine (Tencent, bundled with YSDK; no registry serves it):
// the resumable progress of one merge.
package com.tencent.yybsdk.apkpatch;

public class PatchProgress {

    public final String oldApkPath;
    public final String patchPath;
    public final String newApkPath;
    public int algorithm;
    public int status;
    public int successEntryCount;
    public long successFilePosition;
    public int stage;
    public int assembledCount;
    public long bspatchOldPosition;
    public long bspatchNewPosition;
    public long bspatchDiffPosition;
    public int deflatedCount;

    public PatchProgress(String oldApkPath, String patchPath, String newApkPath, int algorithm) {
        this.oldApkPath = oldApkPath;
        this.patchPath = patchPath;
        this.newApkPath = newApkPath;
        this.algorithm = algorithm;
    }

    public String toString() {
        return "PatchProgress{algorithm=" + algorithm + " status=" + status + " entries=" + successEntryCount + " position="
                + successFilePosition + " stage=" + stage + " assembled=" + assembledCount + " deflated=" + deflatedCount + "}";
    }
}
