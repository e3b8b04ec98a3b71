// Stand-in for the YYB apk-patch engine (Tencent, bundled with YSDK; no registry serves it):
// a file read from a position up to a limit.
package com.tencent.yybsdk.apkpatch.raf;

import java.io.IOException;
import java.io.RandomAccessFile;

public class RafStream {

    private final RandomAccessFile file;
    private long left = Long.MAX_VALUE;

    public RafStream(String path) throws IOException {
        this.file = new RandomAccessFile(path, "r");
    }

    public void seek(long position) throws IOException {
        file.seek(position);
    }

    public void setLimit(long limit) {
        left = limit;
    }

    public int read(byte[] b) throws IOException {
        if (left <= 0) {
            return -1;
        }
        int n = file.read(b, 0, (int) Math.min(b.length, left));
        if (n > 0) {
            left -= n;
        }
        return n;
    }

    public void close() throws IOException {
        file.close();
    }
}
