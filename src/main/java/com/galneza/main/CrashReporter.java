/*
 * Singleton wrapper over Bugly's CrashReport that starts reporting and tags reports with the app
 * id and SDK version. crashenabled is private, starts false and is never set in this class, so
 * neither method reaches CrashReport.
 */
package com.galneza.main;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

public class CrashReporter {
	static CrashReporter instance = new CrashReporter();
	private static boolean crashenabled = false;


	public static CrashReporter getInstance() {
		return instance;
	}


	void initCrashReport(Context context) {
		if (crashenabled) {
			CrashReport.initCrashReport(context);
		}
	}

	void reportUserData(Context context, int appSysId, String sdkVersion) {
		if (crashenabled) {
			CrashReport.putUserData(context, "appid", appSysId + "");
			CrashReport.putUserData(context, "sdk_ver", sdkVersion);
		}
	}
}
