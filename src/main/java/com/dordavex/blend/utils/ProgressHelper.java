/*
 * Opens the chosen platform's app for sign-in, or tells the player with a toast when that is not
 * possible.
 */
package com.dordavex.blend.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Starts a QQ or WeChat sign-in: it opens the platform's app when the device has it and says so
 * when it does not. The platforms' own sign-in services are not part of this SDK.
 */
public class ProgressHelper {

	private final Context context;

	public ProgressHelper(Context context) {
		this.context = context;
	}

	public void show() {
		// Only logs; nothing is shown.
		Logger.log("third-party login ready");
	}

	/**
	 * "wx" picks one package and any other platform value picks the other. launchApp is tried only
	 * when the package is installed, and the toast asks the player to install the app when it is
	 * missing or the launch returns false.
	 */
	public void loginWithPlatform(String platform, int appId, String appKey) {
		String pkg = "wx".equals(platform) ? "com.tencent.mm" : "com.tencent.mobileqq";
		if (!VersionUtils.isPackageInstalled(context, pkg) || !VersionUtils.launchApp(context, pkg)) {
			Toast.makeText(context, "wx".equals(platform) ? "请先安装微信" : "请先安装QQ", Toast.LENGTH_SHORT).show();
		}
	}

	public void startPlatformLogin(String platform, int appId, String appKey) {
		loginWithPlatform(platform, appId, appKey);
	}
}
