// Stand-in for the YYB apk-patch engine (Tencent, bundled with YSDK; no registry serves it):
// one entry of a mode-32 patch: 0 directory, 1 data in the patch, 2 data copied from the old apk
// by name.
package com.tencent.yybsdk.apkpatch;

public class PatchEntry {

    public byte dataType;
    public int dataSize;
    public LocalFileHeader localHeader;
    public DataDescriptor dataDescriptor;

    public int getHeaderSize() {
        return localHeader.raw.length + (dataDescriptor == null ? 0 : dataDescriptor.raw.length);
    }
}
