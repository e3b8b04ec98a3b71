// Stand-in for the YYB apk-patch engine (Tencent, bundled with YSDK; no registry serves it):
// one merge job: old apk + patch -> new apk, with the mode (32 entry copy, 64 bsdiff) to use.
package com.tencent.yybsdk.apkpatch;

public class PatchTask {

    public final String taskId;
    public final String oldApkPath;
    public final String newApkPath;
    public final int algorithm;
    public final String recordKey;
    public final PatchInputStream patchInputStream;

    public PatchTask(String taskId, String oldApkPath, String newApkPath, int algorithm, PatchInputStream patchInputStream) {
        this.taskId = taskId;
        this.oldApkPath = oldApkPath;
        this.newApkPath = newApkPath;
        this.algorithm = algorithm;
        this.recordKey = newApkPath;
        this.patchInputStream = patchInputStream;
    }
}
