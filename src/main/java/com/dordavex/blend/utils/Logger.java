/*
 * Static logging helpers that write to Android Log under the fixed tag or a caller-supplied one,
 * all gated by the constant DEBUG flag. Wrappers convert their argument with String.valueOf and
 * forward to the String overloads, so they accept null, while the Object overloads call getClass
 * and need a non-null value. A keyboard-hiding helper for a View also lives here.
 */
package com.dordavex.blend.utils;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 日志工具类
 */
public final class Logger {

	/**
	 * 日志标签
	 */
	public static final String TAG = "kk";
	/**
	 * 调试标识
	 */
	private static final boolean DEBUG = true;
	
	/**
	 * Private and throwing, so the class cannot be instantiated even through reflection.
	 */
	private Logger(){
		throw new UnsupportedOperationException("cannot be instantiated");
	}
	
	/**
	 * Writes two error entries, the message first and then the full stack trace; a null exception
	 * logs nothing.
	 */
	public static void logException(Exception ex) {
		if (ex != null) {
			logError(ex.getMessage());
			logError(Log.getStackTraceString(ex));
		}
	}
	
	/**
	 * Prefixes the runtime class name, so a logged Integer 5 reads as java.lang.Integer:5.
	 */
	public static void logInfo(Object object) {
		if (DEBUG)
			Log.i(TAG, object.getClass().getName() + ":" + object.toString());
	}

	public static void logInfo(String message) {
		if (DEBUG)
			Log.i(TAG, message);
	}
	
	public static void logInfoTagged(String tag, String message) {
		if (DEBUG)
			Log.i(tag, message);
	}

	public static void logDebug(Object object) {
		if (DEBUG)
			Log.d(TAG, object.getClass().getName() + ":" + object.toString());
	}

	public static void logDebug(String message) {
		if (DEBUG)
			Log.d(TAG, message);
	}
	
	public static void logInfoTaggedB(String tag, String message) {
		if (DEBUG)
			Log.i(tag, message);
	}

	public static void logError(Object object) {
		if (DEBUG)
			Log.e(TAG, object.getClass().getName() + ":" + object.toString());
	}
	
	public static void logError(String message) {
		if (DEBUG)
			Log.e(TAG, message);
	}
	
	public static void logInfoTaggedC(String tag, String message) {
		if (DEBUG)
			Log.i(tag, message);
	}
	
	public static void logVerbose(Object object) {
		if (DEBUG)
			Log.v(TAG, object.getClass().getName()+":"+object.toString());
	}
	
	public static void logVerbose(String message) {
		if (DEBUG)
			Log.v(TAG, message);
	}

	public static void logInfoTaggedD(String tag, String message) {
		if (DEBUG)
			Log.i(tag, message);
	}


	public static void log(Object object) {
		// String.valueOf yields a String, so the String overload runs and no class name is added;
		// null logs as the text null.
		logInfo(String.valueOf(object));
	}

	public static void log(String tag, String message) {
		logInfoTagged(tag, message);
	}

	public static void logObject(Object object) {
		logInfo(String.valueOf(object));
	}

	public static void logResponse(Object object) {
		logInfo(String.valueOf(object));
	}

	public static void debug(Object object) {
		logDebug(String.valueOf(object));
	}

	public static void info(String message) {
		logInfo(message);
	}

	public static void warn(String message) {
		if (DEBUG)
			Log.w(TAG, message);
	}

	public static void error(Object object) {
		// A Throwable is logged as its whole stack trace, anything else as its text.
		logError(object instanceof Throwable ? Log.getStackTraceString((Throwable) object) : String.valueOf(object));
	}

	public static void hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// Flag 0 requests hiding with no extra conditions, using the token of the window the
			// view is attached to.
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
