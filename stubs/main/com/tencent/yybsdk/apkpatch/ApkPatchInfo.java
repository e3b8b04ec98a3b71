// Stand-in for the YYB apk-patch engine (Tencent, bundled with YSDK; no registry serves it):
// what one merge holds open.
package com.tencent.yybsdk.apkpatch;

import com.tencent.yybsdk.apkpatch.assemble.AssembleExecutor;
import com.tencent.yybsdk.apkpatch.assemble.IOPool;
import com.tencent.yybsdk.apkpatch.bsdiff.BsPatch;
import com.tencent.yybsdk.apkpatch.raf.RafStream;
import com.tencent.yybsdk.apkpatch.stream.PatchDataStream;
import com.tencent.yybsdk.apkpatch.zip.ApkZipReader;

import java.util.List;

class ApkPatchInfo {

    PatchFileHeader header;
    PatchReader patchReader;
    PatchDataStream patchStream;
    int patchFlag;
    List bsdiffRecords;
    List<CompressRecord> compressRecords;
    AssembleExecutor taskExecutor;
    IOPool ioPool;
    BsPatch bsPatch;
    RafStream oldApkRafStream;
    ApkZipReader oldApk;
    ApkOutputStream outputStream;
    PatchEntry entry;
    PatchEntry64 entry64;
    boolean inited;
}
