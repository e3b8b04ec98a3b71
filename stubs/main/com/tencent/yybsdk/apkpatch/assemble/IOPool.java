// Stand-in for the YYB apk-patch engine (Tencent, bundled with YSDK; no registry serves it):
// the files a mode-64 merge reads and writes at positions: the old apk, the old-entry and
// new-entry temp files and the merging apk.
package com.tencent.yybsdk.apkpatch.assemble;

import com.tencent.yybsdk.apkpatch.PatchPaths;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class IOPool {

    private final PatchPaths paths;
    private RandomAccessFile oldApk;
    private RandomAccessFile oldEntry;
    private RandomAccessFile merging;

    public IOPool(PatchPaths paths) throws FileNotFoundException {
        this.paths = paths;
        this.oldApk = new RandomAccessFile(paths.oldApkPath, "r");
        this.oldEntry = new RandomAccessFile(paths.getOldEntryPath(), "rw");
        this.merging = new RandomAccessFile(paths.getMergingApkPath(), "rw");
    }

    public synchronized int readOldApk(long position, byte[] b, int off, int len) throws IOException {
        oldApk.seek(position);
        return oldApk.read(b, off, len);
    }

    public synchronized void writeOldEntry(long position, byte[] b, int off, int len) throws IOException {
        oldEntry.seek(position);
        oldEntry.write(b, off, len);
    }

    public synchronized void readNewEntry(long position, byte[] b) throws IOException {
        RandomAccessFile newEntry = new RandomAccessFile(paths.getNewEntryPath(), "r");
        try {
            newEntry.seek(position);
            newEntry.readFully(b);
        } finally {
            newEntry.close();
        }
    }

    public synchronized void writeMerging(long position, byte[] b, int off, int len) throws IOException {
        merging.seek(position);
        merging.write(b, off, len);
    }

    public synchronized void releaseOldEntryPool() {
        try {
            oldEntry.close();
            oldApk.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public synchronized void flush() {
        try {
            merging.getFD().sync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public synchronized void release() {
        try {
            oldEntry.close();
            oldApk.close();
            merging.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
