// Stand-in for the TMAssistant download SDK (Tencent, bundled with YSDK; no registry serves it):
// file helpers of the downloads. The MD5 is the JDK's.
package com.tencent.tmassistantbase.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class DownloadFileUtil {

    /** The last path segment of the URL, without its query. */
    public static String getFileNameFromUrl(String url) {
        String path = url;
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The MD5 of the file in lower-case hex, or null when the file cannot be read. */
    public static String getFileMd5(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(path);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    md.update(buf, 0, n);
                }
            } finally {
                in.close();
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
