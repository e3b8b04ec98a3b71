/*
 * Static helpers that read device facts from Android system services and turn them into numbers or
 * display strings: screen size in inches, raw screen metrics, SD card state, model and OS text,
 * free memory and network type. Each method stands alone and keeps no state. The instance method
 * getMemorySizes also reads total memory from /proc/meminfo.
 */
package com.galneza.device;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.text.format.Formatter;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class DeviceInfo2 {

    /**
     * <p>
     * 得到屏幕物理尺寸（英寸），如4.65寸，4.3寸
     */
    public static double getScreenInches(Activity activity) {
        // getRealSize includes the system bars, so the size covers the whole panel. Each axis is
        // converted to inches by dividing pixels by that axis's dpi, and the diagonal then follows
        // by Pythagoras. For example, 1080 x 1920 at 440 dpi gives 2.45 and 4.36 inches, for a
        // diagonal of about 5.0.
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(point);

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        double x = Math.pow(point.x / dm.xdpi, 2);
        double y = Math.pow(point.y / dm.ydpi, 2);
        return Math.sqrt(x + y);
    }

    /**
     * <p>
     * 通过android.os.Environment的getExternalStorageState()方法可以获得SD卡的当前状态,
     * 当SD卡已经被准备好的时候，返回的是Environment.MEDIA_MOUNTED。
     */
    public static boolean isSdCardMounted() {
        // Only the fully mounted state counts; a read-only mount reports a different state string
        // and gives false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }


    /**
     * <p>
     * 获取 手机屏幕的分辨率和 dpi
     */
    public static float[] getScreenMetrics(Context context) {

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density;
        int densityDpi = dm.densityDpi;
        float xdpi = dm.xdpi;
        float ydpi = dm.ydpi;
        // Layout: [0] width in pixels, [1] height in pixels, [2] densityDpi, all stored as floats.
        float[] arr = new float[3];

        arr[0] = dm.widthPixels;
        arr[1] = dm.heightPixels;
        arr[2] = dm.densityDpi;
        return arr;
    }

    /**
     * 获取设备信息
     */
    public static String getDeviceInfo() {
        // Combines the model name, the API level and the release version into one label.
        return ("设备: " + Build.MODEL + ", API: " + Build.VERSION.SDK + ", 系统: " + Build.VERSION.RELEASE);
    }

    /**
     * 获取系统剩余内存（MB）
     */
    public static String getAvailableMemory(Activity activity) {
        // 获取android当前可用内存大小
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // availMem is in bytes. Shifting right by 10 gives KB, and dividing by 1024 gives whole
        // MB, rounded down. For example, 3,221,225,472 bytes gives 3,145,728 KB and then 3072 MB.
        return "系统剩余内存:" + (mi.availMem >> 10) / 1024 + "MB";
    }

    /**
     * 获取网络类型
     */
    public static String getNetworkType(Context context) {
        String strNetworkType = "无网络";

        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            // No active network gives the same no-network label as a missing ConnectivityManager.
            if (networkInfo == null) {
                strNetworkType = "无网络";
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                // Wi-Fi reports its type name instead of a subtype.
                strNetworkType = networkInfo.getTypeName();
            } else {
                String subTypeName = networkInfo.getSubtypeName();
                // For mobile data the subtype name is cut to at most four characters: "HSPA+"
                // becomes "HSPA" and "LTE" stays "LTE". A null or empty subtype returns the
                // unknown-network label at once.
                if (subTypeName == null || subTypeName.length() == 0) {
                    return "未知网络";
                } else if (subTypeName.length() > 3) {
                    strNetworkType = networkInfo.getSubtypeName().substring(0, 4);
                } else {
                    strNetworkType = networkInfo.getSubtypeName().substring(0,
                            subTypeName.length());
                }
            }
        } else {
            strNetworkType = "无网络";
        }
        return strNetworkType;
    }

    private String[] getMemorySizes(Activity activity) {

        // 获取android当前可用内存大小
        final String[] memoryInfo = {"", ""};
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        am.getMemoryInfo(mi);
        long totalMemorySize = 0l;
        // 获得系统总内存，单位是KB，乘以1024转换为Byte
        try {
            FileReader frMem = new FileReader("/proc/meminfo");
            BufferedReader brMem = new BufferedReader(frMem, 8192);
            // The first line of /proc/meminfo has a label, a size in KB and a unit, for example
            // "MemTotal: 3809064 kB". The second whitespace-separated token is parsed and
            // multiplied by 1024 to get bytes. If an IOException occurs, the total stays 0.
            String firstLineMem = brMem.readLine();
            totalMemorySize = Integer.parseInt(firstLineMem.split("\\s+")[1]) * 1024L;
            brMem.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // formatFileSize turns a byte count into a short, readable size string with a unit.
        memoryInfo[0] = Formatter.formatFileSize(activity, totalMemorySize);// 将获取的内存大小规格化
        memoryInfo[1] = Formatter.formatFileSize(activity, mi.availMem);

        return memoryInfo;
    }
}
