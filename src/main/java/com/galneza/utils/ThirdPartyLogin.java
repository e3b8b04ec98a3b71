/*
 * Holds a Context only to name its package in the log; initialize, login and startLogin each write
 * one log line and start nothing.
 */
package com.galneza.utils;

import android.content.Context;

/**
 * Stand-in for the QQ / WeChat sign-in that would return to LoginAcivity with request code 100.
 * Those sign-in services are not part of this build: the login screens keep their QQ and WeChat
 * entries hidden, and a sign-in asked for anyway only logs that none is available.
 */
public class ThirdPartyLogin {

	private final Context context;

	public ThirdPartyLogin(Context context) {
		this.context = context;
	}

	public void initialize() {
		LogUtil.log("third-party sign-in: none installed in " + context.getPackageName());
	}

	/**
	 * No callback or result is produced, so the caller gets nothing back; type, appId and channel
	 * appear only in the log text.
	 */
	public void login(String type, int appId, String channel) {
		LogUtil.log("third-party sign-in " + type + " unavailable (app " + appId + ", channel " + channel + ")");
	}

	public void startLogin(String type, int appId, String channel) {
		login(type, appId, channel);
	}
}
