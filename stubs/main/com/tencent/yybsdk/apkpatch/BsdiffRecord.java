// Stand-in for the YYB apk-patch engine (Tencent, bundled with YSDK; no registry serves it):
// one old-apk entry to inflate (method 8) or copy (method 0) into the old-entry file.
package com.tencent.yybsdk.apkpatch;

public class BsdiffRecord {

    public String entryName;
    public int compressMethod;
    public int oldOffset;
    /** The entry's size in the old-entry file. */
    public int length;
}
