// Stand-in for the YYB apk-patch engine (Tencent, bundled with YSDK; no registry serves it):
// the unzipped patch data, counting what is read.
package com.tencent.yybsdk.apkpatch.stream;

import java.io.IOException;
import java.io.InputStream;

public class PatchDataStream extends InputStream {

    private final InputStream in;
    private long position;

    public PatchDataStream(InputStream in) {
        this.in = in;
    }

    public int read() throws IOException {
        int b = in.read();
        if (b >= 0) {
            position++;
        }
        return b;
    }

    public int read(byte[] b, int off, int len) throws IOException {
        int n = in.read(b, off, len);
        if (n > 0) {
            position += n;
        }
        return n;
    }

    /** Skips exactly n bytes. */
    public long skip(long n) throws IOException {
        byte[] buf = new byte[8192];
        long left = n;
        while (left > 0) {
            int r = read(buf, 0, (int) Math.min(buf.length, left));
            if (r < 0) {
                throw new java.io.EOFException("patch ends inside skipped data");
            }
            left -= r;
        }
        return n;
    }

    public long getPosition() {
        return position;
    }

    public void close() throws IOException {
        in.close();
    }
}
