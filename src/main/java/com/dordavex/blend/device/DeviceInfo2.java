/*
 * Static helpers that read display size, storage state, device model, memory and network type from
 * Android system services and return them as numbers or short readable strings. Each public method
 * stands alone and needs only a Context or Activity; getMemorySizes is a private instance method.
 */
package com.dordavex.blend.device;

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
import android.view.Display;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 设备信息类
 */
public class DeviceInfo2 {

	/**
	 * 获取物理屏幕的对角线尺寸（英寸）
	 */
	public static double getScreenDiagonal(Activity activity) {
		Point range = new Point();
		Display display = activity.getWindowManager().getDefaultDisplay();
		display.getRealSize(range);

		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		int wid = range.x;
		int hei = range.y;

		// Real pixel size divided by the physical dots per inch on each axis gives inches; for
		// example 1080x1920 at 401 dpi gives 2.69 and 4.79 inches, whose hypotenuse is about 5.49.
		double wi = wid / metrics.xdpi;
		double hi = hei / metrics.ydpi;
		double x = Math.pow(wi, 2);
		double y = Math.pow(hi, 2);
		return Math.sqrt(x + y);
	}

	/**
	 * 判断SdCard是否存在，并且是可读写的
	 */
	public static boolean isExternalStorageMounted() {
		String status = android.os.Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts; a read-only mount (MEDIA_MOUNTED_READ_ONLY) or a missing card
		// returns false.
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}

	/**
	 * 获取手机分辨率信息
	 * 
	 * @param context
	 *            手机上下文
	 * @return 返回包含宽度、高度和dpi的长度为3的浮点数据
	 */
	public static float[] getDisplayInfo(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// 缩放比例
		float scale = metrics.density;
		// 密度
		int densityDpi = metrics.densityDpi;
		// xdpi
		float xdpi = metrics.xdpi;
		// ydpi
		float ydpi = metrics.ydpi;
		// Only width, height and densityDpi are returned, each widened to float, in that order;
		// for example {1080.0, 1920.0, 420.0}.
		return new float[] { metrics.widthPixels,
				metrics.heightPixels, metrics.densityDpi };
	}

	/**
	 * 获取当前设备的型号及系统版本
	 */
	public static String getDeviceModelInfo() {
		return "设备: " + android.os.Build.MODEL + ", API: " + Build.VERSION.SDK+", 系统: "+ Build.VERSION.RELEASE ;
	}

	/**
	 * 获取系统剩余内存
	 */
	public static String getAvailableMemory(Activity activity) {
		ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		// availMem is in bytes: shifting by 10 gives KiB and the integer division by 1024 gives
		// whole MiB, so 3,221,225,472 bytes becomes 3072 MB.
		am.getMemoryInfo(mi);
		// mi.availMem; 当前系统的可用内存
		return "系统剩余内存:" + ( mi.availMem >> 10)/1024 + "MB";
	}

	/**
	 * 获取网络类型 如果是wifi, 返回类型名 如果是移动网络, 返回子类型名的前四个字符。如果没有数据连接,返回 “无网络”
	 */
	public static String getNetworkType(Context context) {
		String strNetworkType = "";

		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			// A null active network means no connection, reported with the same text as a missing
			// ConnectivityManager.
			if (networkInfo == null) {
				strNetworkType = "无网络";
			} else {
				if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					strNetworkType = networkInfo.getTypeName();
				} else {
					String subtypeName = networkInfo.getSubtypeName();
					if (subtypeName == null || subtypeName.length() == 0) {
						strNetworkType = "未知网络";
					} else {
						// Keeps at most the first four characters: "HSDPA" becomes "HSDP", while
						// "LTE" has three characters and is returned whole.
						strNetworkType = subtypeName.length() > 3 ? networkInfo
								.getSubtypeName().substring(0, 4) : networkInfo
								.getSubtypeName().substring(0,
										subtypeName.length());
					}
				}
			}
		} else {
			strNetworkType = "无网络";
		}
		return strNetworkType;
	}

	/**
	 * 获取总内存和可用内存大小
	 */
	private String[] getMemorySizes(Activity ctx) {
		String[] sizes = { "", "" };
		String dir = "/proc/meminfo";
		ActivityManager activityManager = (ActivityManager) ctx
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(info);

		long availMemSize = info.availMem;
		long totalMemSize = 0;

		try {
			FileReader fr = new FileReader(dir);
			BufferedReader br = new BufferedReader(fr, 8192);
			// The first line of /proc/meminfo has the form "MemTotal: 3951040 kB"; splitting on
			// whitespace puts the kB count at index 1, and multiplying by 1024L gives bytes.
			String[] arrayOfString = br.readLine().split("\\s+");
			totalMemSize = Integer.parseInt(arrayOfString[1]) * 1024L;
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// If reading failed, totalMemSize stays 0 and is formatted as a zero size, while the
		// available size still comes from ActivityManager.
		sizes[0] = Formatter.formatFileSize(ctx, totalMemSize);
		sizes[1] = Formatter.formatFileSize(ctx, availMemSize);
		return sizes;

	}

}
