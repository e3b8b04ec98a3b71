/*
 * Reads typed values from the app's manifest meta-data, with a default from the caller for
 * anything missing.
 */
package com.dordavex.blend.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's manifest meta-data.
 */
public class RHUtils {

	private static Bundle metaData(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// An app without meta-data, or a failed lookup, gives an empty Bundle, so every read
			// falls back to its default.
			return info.metaData == null ? new Bundle() : info.metaData;
		} catch (PackageManager.NameNotFoundException e) {
			return new Bundle();
		}
	}

	public static int getMetaData(Context context, String key, int def) {
		return metaData(context).getInt(key, def);
	}

	public static String getMetaData(Context context, String key, String def) {
		Object value = metaData(context).get(key);
		// Any stored type becomes text, e.g. an integer value 12345 comes back as "12345".
		return value == null ? def : String.valueOf(value);
	}
}
