// Stand-in for the YYB apk-patch engine (Tencent, bundled with YSDK; no registry serves it):
// a merge's progress report at each saved quarter: the caller hears the running status again.
package com.tencent.yybsdk.apkpatch;

class PatchProgressRunnable implements Runnable {

    final ApkPatchTask task;

    PatchProgressRunnable(ApkPatchTask task) {
        this.task = task;
    }

    public void run() {
        task.reportStatus();
    }
}
