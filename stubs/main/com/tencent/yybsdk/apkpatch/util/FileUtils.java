// Stand-in for the YYB apk-patch engine (Tencent, bundled with YSDK; no registry serves it):
// its file helpers.
package com.tencent.yybsdk.apkpatch.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileUtils {

    public static void delete(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }

    public static boolean rename(String from, String to) {
        File target = new File(to);
        target.delete();
        return new File(from).renameTo(target);
    }

    /** Creates the file at the given size, keeping what it holds. */
    public static void createFile(String path, long size) throws IOException {
        RandomAccessFile file = new RandomAccessFile(path, "rw");
        try {
            file.setLength(size);
        } finally {
            file.close();
        }
    }
}
