/*
 * Collects the device fields for requests from the given Context and from Build. udid, imei and
 * system id all return the same Android id, and every getter reads the system afresh on each call.
 */
package com.dordavex.blend.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * The device fields the requests carry.
 */
public class DeviceInfo2 {

	private final Context context;

	public DeviceInfo2(Context context) {
		this.context = context;
	}

	public String getUdid() {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Null becomes "", so the id is always a string.
		return id == null ? "" : id;
	}

	/** Apps may not read the IMEI; the Android id stands in for it. */
	public String getImei() {
		return getUdid();
	}

	public String getSystemId() {
		return getUdid();
	}

	public String getSerialId() {
		return Build.SERIAL;
	}

	public String getMobile() {
		return Build.MODEL;
	}

	public String getSystemInfo() {
		return "Android " + Build.VERSION.RELEASE;
	}

	public String getMac() {
		return PhoneValidator.getMacAddress(context);
	}

	public String getNetInfo() {
		// The fully qualified name reaches the same-named class in the device package.
		return com.dordavex.blend.device.DeviceInfo2.getNetworkType(context);
	}

	public String getScreen() {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Width*height in pixels from the current metrics, e.g. "1080*2340" when upright; the two
		// numbers swap when the screen turns.
		return dm.widthPixels + "*" + dm.heightPixels;
	}
}
