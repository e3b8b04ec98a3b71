// Stand-in for the YYB apk-patch engine (Tencent, bundled with YSDK; no registry serves it):
// the temp files of one merge, beside the new apk.
package com.tencent.yybsdk.apkpatch;

public class PatchPaths {

    public final String oldApkPath;
    private final String newApkPath;

    public PatchPaths(String oldApkPath, String newApkPath) {
        this.oldApkPath = oldApkPath;
        this.newApkPath = newApkPath;
    }

    public String getMergingApkPath() {
        return newApkPath + ".merging";
    }

    public String getOldEntryPath() {
        return newApkPath + ".oldentry";
    }

    public String getNewEntryPath() {
        return newApkPath + ".newentry";
    }
}
