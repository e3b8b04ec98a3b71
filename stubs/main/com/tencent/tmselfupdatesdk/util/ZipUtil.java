// Stand-in for the TMSelfUpdate SDK (Tencent YYB self-update, bundled with YSDK; no registry serves it):
// its unzip helper, on the JDK's zip.
package com.tencent.tmselfupdatesdk.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtil {

    /** Copies the entry of the zip into the folder under its own name; false when it is missing. */
    public static boolean unzip(String zipPath, String destDir, String entryName) throws Exception {
        ZipFile zip = new ZipFile(zipPath);
        try {
            ZipEntry entry = zip.getEntry(entryName);
            if (entry == null) {
                return false;
            }
            new File(destDir).mkdirs();
            java.io.InputStream in = zip.getInputStream(entry);
            OutputStream out = new FileOutputStream(new File(destDir, entryName));
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            return true;
        } finally {
            zip.close();
        }
    }
}
