// Stand-in for the YYB apk-patch engine (Tencent, bundled with YSDK; no registry serves it):
// the end of a merge: fills and saves its report record, then tells the caller the final status.
package com.tencent.yybsdk.apkpatch;

class PatchFinishRunnable implements Runnable {

    final ApkPatchTask task;
    final ApkPatchInfo info;

    PatchFinishRunnable(ApkPatchTask task, ApkPatchInfo info) {
        this.task = task;
        this.info = info;
    }

    public void run() {
        task.fillRecord(info);
        task.reportStatus();
    }
}
