// Stand-in for the YYB apk-patch engine (Tencent, bundled with YSDK; no registry serves it):
// counts the old entries put into the old-entry file (stage 1 once all are in); the first failure
// fails the merge with -42.
package com.tencent.yybsdk.apkpatch;

import com.tencent.yybsdk.apkpatch.assemble.AssembleListener;
import com.tencent.yybsdk.apkpatch.assemble.AssembleTask;

class ApkPatchAssembleListener implements AssembleListener {

    final ApkPatchTask owner;

    ApkPatchAssembleListener(ApkPatchTask owner) {
        this.owner = owner;
    }

    public void onAssembled(AssembleTask task, Throwable error) {
        if (error != null) {
            if (owner.errCode == 0) {
                owner.errMsg = "assemble " + task.name + " failed: " + error;
                owner.errCode = -42;
            }
        } else {
            synchronized (owner.progress) {
                owner.progress.assembledCount++;
                if (owner.progress.assembledCount >= owner.patchInfo.header.bsdiffRecordCount) {
                    owner.progress.stage = 1;
                }
            }
        }
        owner.patchInfo.taskExecutor.countDown();
    }
}
