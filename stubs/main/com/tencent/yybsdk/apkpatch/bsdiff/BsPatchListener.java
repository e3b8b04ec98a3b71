// Stand-in for the YYB apk-patch engine (Tencent, bundled with YSDK; no registry serves it):
// told each time the new-entry file holds record index (and all before it) in full.
package com.tencent.yybsdk.apkpatch.bsdiff;

public interface BsPatchListener {

    void onProgress(int index);
}
