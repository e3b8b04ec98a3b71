// Stand-in for the YYB apk-patch engine (Tencent, bundled with YSDK; no registry serves it): its
// file helper.
package com.tencent.yybsdk.apkpatch.file;

import java.io.File;

public class FileUtils {

    public static void deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }
}
