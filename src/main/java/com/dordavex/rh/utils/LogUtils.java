/*
 * Writes to the Android log under the tag "RH" at debug, info and error level.
 */
package com.dordavex.rh.utils;

import android.util.Log;

public class LogUtils {
	private static final String TAG = "RH";

	public static void debug(String msg) {
		// String.valueOf turns a null message into the text "null".
		Log.d(TAG, String.valueOf(msg));
	}

	public static void info(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void error(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void logException(Exception e) {
		Log.e(TAG, e.toString(), e);
	}
}
