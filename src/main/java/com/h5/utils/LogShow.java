/*
 * A lazily created singleton that writes error and debug lines to logcat under one fixed tag.
 * getInstance is synchronized, so all threads share one instance.
 */
package com.h5.utils;

import android.util.Log;

/**
 * The shell's log.
 */
public class LogShow {

	private static final String TAG = "h5game";
	private static LogShow instance;

	public static synchronized LogShow getInstance() {
		if (instance == null) {
			instance = new LogShow();
		}
		return instance;
	}

	public void error(String msg) {
		Log.e(TAG, msg);
	}

	public void debug(String msg) {
		Log.d(TAG, msg);
	}
}
