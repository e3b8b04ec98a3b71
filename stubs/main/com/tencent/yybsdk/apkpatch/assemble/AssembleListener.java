// Stand-in for the YYB apk-patch engine (Tencent, bundled with YSDK; no registry serves it):
// told when one worker task is done (error null) or failed.
package com.tencent.yybsdk.apkpatch.assemble;

public interface AssembleListener {

    void onAssembled(AssembleTask task, Throwable error);
}
