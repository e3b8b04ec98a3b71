// Stand-in for the YYB apk-patch engine (Tencent, bundled with YSDK; no registry serves it):
// one entry of a mode-64 patch: 0 directory, 1 data in the patch, 2 data copied from the old apk
// by offset, 3 data deflated into its reserved place by the deflate tasks.
package com.tencent.yybsdk.apkpatch;

public class PatchEntry64 {

    public byte dataType;
    public LocalFileHeader localHeader;
    public DataDescriptor dataDescriptor;
    public long oldApkOffset;
    public long oldApkLength;
}
