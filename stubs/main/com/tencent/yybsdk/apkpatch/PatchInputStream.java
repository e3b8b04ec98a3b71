// Stand-in for the YYB apk-patch engine (Tencent, bundled with YSDK; no registry serves it):
// the patch file read from its start offset; once closed (pause) every read fails.
package com.tencent.yybsdk.apkpatch;

import com.tencent.yybsdk.apkpatch.report.PatchRecord;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PatchInputStream extends InputStream {

    private final String patchPath;
    private final InputStream in;
    private volatile boolean closed;
    public PatchRecord patchRecord;
    public final long fileLength;
    public final long startOffset;
    public long totalPatchSize;

    public PatchInputStream(String patchPath, long startOffset) throws IOException {
        this.patchPath = patchPath;
        this.startOffset = startOffset;
        this.fileLength = new File(patchPath).length();
        this.totalPatchSize = fileLength - startOffset;
        this.in = new FileInputStream(patchPath);
        long skipped = 0;
        while (skipped < startOffset) {
            skipped += in.skip(startOffset - skipped);
        }
    }

    public String getPatchPath() {
        return patchPath;
    }

    public int read() throws IOException {
        byte[] one = new byte[1];
        return read(one, 0, 1) <= 0 ? -1 : one[0] & 0xff;
    }

    public int read(byte[] b, int off, int len) throws IOException {
        if (closed) {
            throw new IOException("patch stream closed");
        }
        return in.read(b, off, len);
    }

    public void close() throws IOException {
        closed = true;
        in.close();
    }
}
