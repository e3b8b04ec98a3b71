/*
 * A singleton whose exit hook only logs the leaving activity's class name under the tag "kk".
 */
package com.galneza.utils;

import android.app.Activity;

/**
 * Local test builds' exit hook; a release build has nothing to clean up.
 */
public class LocalTestHelper {

	private static final LocalTestHelper instance = new LocalTestHelper();

	public static LocalTestHelper getInstance() {
		return instance;
	}

	public void onExit(Activity activity) {
		LogUtil.log("exit " + activity.getClass().getSimpleName());
	}
}
