// Stand-in for the YYB apk-patch engine (Tencent, bundled with YSDK; no registry serves it):
// the patch file's header (the stand-in's own layout, see PatchReader).
package com.tencent.yybsdk.apkpatch;

public class PatchFileHeader {

    public int signature;
    public int versionCode;
    public int algorithm;
    public int entryCount;
    public int bsdiffRecordCount;
    public int oldEntrySize;
    public int mergingApkSize;
    public byte[] extraData;
}
