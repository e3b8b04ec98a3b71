/*
 * Mostly forwards calls to VersionUtils under the names the rest of the SDK uses, with several
 * aliases for each helper. Only the time helpers, JSON parsing and the phone-number fallback run
 * logic of their own.
 */
package com.galneza.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.dordavex.blend.utils.VersionUtils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The galneza names of the self SDK's helpers; the work is done by the blend
 * {@link VersionUtils}, which reads the channel and version from assets/dordavex.properties.
 */
public class CommonUtils {

	private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	public static String getAgent(Context context) {
		return VersionUtils.getAgent(context);
	}

	public static String getChannel(Context context) {
		// Returns the same value as getAgent.
		return VersionUtils.getAgent(context);
	}

	/** An appbox or yxhz channel names its real channel in a file the box app writes. */
	public static String resolveChannel(Context context, String channel) {
		return VersionUtils.getAppboxAgent(context, channel);
	}

	public static String getGameVersion(Context context) {
		return VersionUtils.getVersionName(context);
	}

	public static boolean isEmpty(String text) {
		return TextUtils.isEmpty(text);
	}

	public static boolean isUrl(String url) {
		return isValidUrl(url);
	}

	public static boolean isValidUrl(String url) {
		return VersionUtils.isValidUrl(url);
	}

	/**
	 * Builds a new formatter on each call, because SimpleDateFormat must not be shared between
	 * threads.
	 */
	public static String getCurrentTime() {
		return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(new Date());
	}

	/** Whether a time written by getCurrentTime falls on today's date. */
	public static boolean isToday(String time) {
		// Strings shorter than the 10-character yyyy-MM-dd prefix never count as today.
		if (TextUtils.isEmpty(time) || time.length() < 10) {
			return false;
		}
		// Compares only the date part, so any time on the current day matches.
		return getCurrentTime().substring(0, 10).equals(time.substring(0, 10));
	}

	public static void showSplash(Activity activity, String layoutName, int timeOut) {
		VersionUtils.showWelcomeDialog(activity, layoutName, timeOut);
	}

	public static void setDrawableSize(EditText editText, int position, int left, int top, int right, int bottom) {
		VersionUtils.setCompoundDrawableBounds(editText, position, left, top, right, bottom);
	}

	public static void setViewLayout(EditText editText, int position, int left, int top, int right, int bottom) {
		setDrawableSize(editText, position, left, top, right, bottom);
	}

	public static void openUrl(Context context, String url) {
		VersionUtils.openUrl(context, url);
	}

	public static long downloadApk(Context context, String url) {
		return VersionUtils.downloadApk(context, url);
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		return VersionUtils.isPackageInstalled(context, packageName);
	}

	public static <T> T fromJson(String json, Class<T> type) {
		// Gson returns null for null input and throws JsonSyntaxException on malformed JSON.
		return new Gson().fromJson(json, type);
	}

	public static <T> T openActivity(String json, Class<T> type) {
		// Only parses json, the same as fromJson; it starts nothing.
		return fromJson(json, type);
	}

	public static String parseQq(String text) {
		return VersionUtils.extractQqNumber(text);
	}

	public static String parseQQ(String text) {
		return parseQq(text);
	}

	public static String extractQq(String text) {
		return parseQq(text);
	}

	/** The digits of a phone number, with its area code dash when it has one. */
	public static String parsePhone(String text) {
		String number = VersionUtils.extractTelephoneNumber(text);
		// When the extractor finds nothing, every non-digit is stripped: "ab 12-34 c" becomes
		// "1234".
		return number != null ? number : text.replaceAll("[^0-9]", "");
	}

	public static String parsePhoneNumber(String text) {
		return parsePhone(text);
	}

	public static String formatPhone(String text) {
		return parsePhone(text);
	}

	/** Called before a request the user started; there is nothing to prepare. */
	public static void beforeRequest() {
	}
}
