// Stand-in for the YYB apk-patch engine (Tencent, bundled with YSDK; no registry serves it):
// a zip local file header, kept as its raw bytes.
package com.tencent.yybsdk.apkpatch;

public class LocalFileHeader {

    public final byte[] raw;
    public final int flags;
    public final int compressedSize;
    public final byte[] fileName;

    public LocalFileHeader(byte[] raw) {
        this.raw = raw;
        this.flags = (raw[6] & 0xff) | (raw[7] & 0xff) << 8;
        this.compressedSize = le32(raw, 18);
        int nameLength = (raw[26] & 0xff) | (raw[27] & 0xff) << 8;
        this.fileName = java.util.Arrays.copyOfRange(raw, 30, 30 + nameLength);
    }

    static int le32(byte[] b, int off) {
        return (b[off] & 0xff) | (b[off + 1] & 0xff) << 8 | (b[off + 2] & 0xff) << 16 | (b[off + 3] & 0xff) << 24;
    }
}
