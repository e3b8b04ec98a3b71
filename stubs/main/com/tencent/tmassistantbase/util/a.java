// Stand-in for the TMAssistant download SDK (Tencent, bundled with YSDK; no registry serves it):
// apk helpers: the package name inside an apk file, and the system installer for it.
package com.tencent.tmassistantbase.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.io.File;

public class a {

    /** The package name of the apk at the path, or null when it is no readable apk. */
    public static String b(Context context, String apkPath) {
        try {
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
            return info == null ? null : info.packageName;
        } catch (Exception e) {
            return null;
        }
    }

    /** Hands the apk to the system installer. */
    public static void a(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
