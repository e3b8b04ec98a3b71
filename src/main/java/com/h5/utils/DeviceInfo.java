/*
 * Resolves a device id on each call: the Android id when there is one, otherwise a random UUID
 * kept in private preferences so that later calls return the same value.
 */
package com.h5.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The device's id, sent as udid: its Android id, or one made once and kept.
 */
public class DeviceInfo {

	private final String uuid;

	private DeviceInfo(String uuid) {
		this.uuid = uuid;
	}

	public static DeviceInfo getDeviceInfo(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (TextUtils.isEmpty(id)) {
			SharedPreferences prefs = context.getSharedPreferences("h5_device", Context.MODE_PRIVATE);
			id = prefs.getString("uuid", null);
			// A UUID is generated and written only when none is stored yet, so it stays the same
			// until the app's data is cleared.
			if (id == null) {
				id = UUID.randomUUID().toString();
				prefs.edit().putString("uuid", id).apply();
			}
		}
		return new DeviceInfo(id);
	}

	public String getUuid() {
		return uuid;
	}
}
