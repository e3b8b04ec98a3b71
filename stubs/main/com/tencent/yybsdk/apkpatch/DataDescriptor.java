// Stand-in for the YYB apk-patch engine (Tencent, bundled with YSDK; no registry serves it):
// a zip data descriptor, kept as its raw bytes (with or without its signature).
package com.tencent.yybsdk.apkpatch;

public class DataDescriptor {

    public final byte[] raw;
    public final int compressedSize;

    public DataDescriptor(byte[] raw) {
        this.raw = raw;
        boolean signed = LocalFileHeader.le32(raw, 0) == 0x08074b50;
        this.compressedSize = LocalFileHeader.le32(raw, signed ? 8 : 4);
    }
}
