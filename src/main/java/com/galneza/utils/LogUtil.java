/*
 * Sends every message to android.util.Log, with most aliases logging at info level under "kk".
 */
package com.galneza.utils;

import android.util.Log;

/**
 * The SDK's log lines, under the tag "kk".
 */
public class LogUtil {

	public static final String TAG = "kk";

	/**
	 * String.valueOf makes a null message print as "null".
	 */
	public static void log(Object msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void log(String tag, Object msg) {
		Log.i(tag, String.valueOf(msg));
	}

	/**
	 * Only d and debug log at debug level.
	 */
	public static void d(Object msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void debug(Object msg) {
		d(msg);
	}

	public static void i(Object msg) {
		log(msg);
	}

	public static void info(Object msg) {
		log(msg);
	}

	public static void logInfo(Object msg) {
		log(msg);
	}

	public static void print(Object msg) {
		log(msg);
	}

	public static void logData(Object data) {
		log(data);
	}

	public static void logObject(Object object) {
		log(object);
	}

	public static void logValue(Object value) {
		log(value);
	}

	public static void logResponse(Object response) {
		log(response);
	}

	public static void logView(Object view) {
		log(view);
	}

	public static void error(Object msg) {
		logError(msg);
	}

	public static void logError(Object msg) {
		// A Throwable is also passed as the exception, so its stack trace reaches the log.
		if (msg instanceof Throwable) {
			Log.e(TAG, String.valueOf(msg), (Throwable) msg);
		} else {
			Log.e(TAG, String.valueOf(msg));
		}
	}

	public static void logException(Throwable e) {
		logError(e);
	}
}
