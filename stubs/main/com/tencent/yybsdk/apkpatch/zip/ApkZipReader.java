// Stand-in for the YYB apk-patch engine (Tencent, bundled with YSDK; no registry serves it):
// the old apk's entries by name, read from its central directory: where each entry's stored
// (compressed) data starts and how long it is.
package com.tencent.yybsdk.apkpatch.zip;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

public class ApkZipReader {

    public RandomAccessFile randomAccessFile;
    private final Map<String, long[]> entries = new HashMap<String, long[]>();

    public ApkZipReader(String path) throws IOException {
        randomAccessFile = new RandomAccessFile(path, "r");
        long length = randomAccessFile.length();
        long eocd = -1;
        for (long p = length - 22; p >= Math.max(0, length - 22 - 65535); p--) {
            randomAccessFile.seek(p);
            if (Integer.reverseBytes(randomAccessFile.readInt()) == 0x06054b50) {
                eocd = p;
                break;
            }
        }
        if (eocd < 0) {
            throw new IOException("no zip end record in " + path);
        }
        byte[] end = new byte[22];
        randomAccessFile.seek(eocd);
        randomAccessFile.readFully(end);
        int count = u16(end, 10);
        long cd = u32(end, 16);
        for (int i = 0; i < count; i++) {
            byte[] h = new byte[46];
            randomAccessFile.seek(cd);
            randomAccessFile.readFully(h);
            int nameLength = u16(h, 28);
            byte[] name = new byte[nameLength];
            randomAccessFile.readFully(name);
            long size = u32(h, 20);
            long local = u32(h, 42);
            cd += 46 + nameLength + u16(h, 30) + u16(h, 32);
            byte[] lh = new byte[30];
            randomAccessFile.seek(local);
            randomAccessFile.readFully(lh);
            entries.put(new String(name, "UTF-8"), new long[] {local + 30 + u16(lh, 26) + u16(lh, 28), size});
        }
    }

    private static int u16(byte[] b, int off) {
        return (b[off] & 0xff) | (b[off + 1] & 0xff) << 8;
    }

    private static long u32(byte[] b, int off) {
        return (u16(b, off) | (long) u16(b, off + 2) << 16) & 0xffffffffL;
    }

    /** The stored size of the entry, -1 when the old apk has no such entry. */
    public int getEntrySize(String name) {
        long[] e = entries.get(name);
        return e == null ? -1 : (int) e[1];
    }

    public int getEntryOffset(String name) {
        long[] e = entries.get(name);
        return e == null ? -1 : (int) e[0];
    }

    public void release() throws IOException {
        randomAccessFile.close();
    }
}
