// Stand-in for the YYB apk-patch engine (Tencent, bundled with YSDK; no registry serves it):
// the free space where a file goes.
package com.tencent.yybsdk.apkpatch.util.space;

import java.io.File;

public class SpaceUtils {

    public static long getFreeSpace(String path) {
        File dir = new File(path).getAbsoluteFile().getParentFile();
        return dir == null ? 0 : dir.getUsableSpace();
    }
}
