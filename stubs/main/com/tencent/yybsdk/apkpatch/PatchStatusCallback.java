// Stand-in for the YYB apk-patch engine (Tencent, bundled with YSDK; no registry serves it):
// the caller's listener of a merge's status (2 running, 3 pausing, 4 paused, 6 canceled, 7 done,
// 8 failed).
package com.tencent.yybsdk.apkpatch;

public interface PatchStatusCallback {

    void onStatusChanged(PatchTask task, int status, int errCode, String errMsg);
}
