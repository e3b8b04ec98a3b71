/*
 * Holds the properties file name and the current platform, and derives an external-storage folder
 * from that platform.
 */
package com.dordavex.rh.config;

import android.os.Environment;

public class Constants {
	
	public static volatile String blend_properties = "dordavex.properties";
	//平台
	public static volatile String platform=AppConfig.PLATFORM_DORDAVEX;

	/**
	 * Example: with platform "rh_jw" and storage root "/sdcard" the result is
	 * "/sdcard/pelmetor/ysdkCFile/"; any other platform uses "49app" instead, always with a
	 * trailing slash.
	 */
	public static String getCidFilepath(){
		String mId = "pelmetor";
		if(!AppConfig.PLATFORM_JW.equals(platform)){
			mId = "49app";
		}
		StringBuilder builder = new StringBuilder();
		builder.append(Environment.getExternalStorageDirectory().getAbsolutePath());
		builder.append('/').append(mId).append("/ysdkCFile/");
		return builder.toString();
	}
}
