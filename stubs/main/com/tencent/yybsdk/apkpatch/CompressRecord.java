// Stand-in for the YYB apk-patch engine (Tencent, bundled with YSDK; no registry serves it):
// one new entry in the new-entry file, to be compressed (method 8) or stored (0) at its offset in
// the merging apk.
package com.tencent.yybsdk.apkpatch;

public class CompressRecord {

    public int length;
    public int method;
    public long apkOffset;
}
