/*
 * Static helpers for UTF-8 conversion between bytes and strings, for connectivity queries through
 * ConnectivityManager and WifiManager, and for format checks on phone number strings. None keeps
 * state; the regex checks compile their pattern on every call and need the whole string to match.
 * The conversion helpers turn null input into an empty result instead of throwing.
 */
package com.dordavex.blend.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 手机工具类
 */
public class PhoneValidator {

	private static final String CHARSET_UTF8 = "UTF-8";

	private static final String TAG = "Utils";

	/**
	 * Returns the argument unchanged, throwing a NullPointerException with no message when it is
	 * null.
	 */
	public static <T> T requireNonNull(T obj) {
		if (obj == null)
			throw new NullPointerException();
		return obj;
	}

	public static String bytesToString(byte[] bytes) {
		return bytes == null ? "" : bytesToString(bytes, 0, bytes.length);
	}

	public static String bytesToString(byte[] bytes, int offset, int length) {
		String r = "";
		// An UnsupportedEncodingException is swallowed and leaves the result as the empty string.
		try {
			r = bytes == null ? "" : new String(bytes, offset, length,
					CHARSET_UTF8);
		} catch (UnsupportedEncodingException e) {
		}
		return r;
	}

	/**
	 * 判断网络是否可用
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager conMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
		// No active network, or one reported unavailable, gives false.
		return netInfo != null && netInfo.isAvailable();
	}

	/**
	 * 验证是否是有效的手机段号
	 * 
	 * @param phone
	 * @return
	 */
	public static boolean isValidPhone(String phone) {
		return isMobilePhone(phone) || isHkMacauPhone(phone);
	}

	/**
	 * 验证国内手机
	 * 
	 * @param phone
	 * @return
	 */
	public static boolean isMobilePhone(String phone) {
		// Eleven digits: a three-digit prefix from the listed groups (13x, 15x other than 154, the
		// listed 18x set, 17 with 0 to 8, or 147) followed by eight more; a null phone makes
		// matcher throw.
		Pattern pattern = Pattern
				.compile("^((13[0-9])|(15[^4])|(18[0,2,3,5-9])|(17[0-8])|(147))\\d{8}$");
		Matcher matcher = pattern.matcher(phone);
		return matcher.matches();
	}

	/**
	 * 香港or 澳门手机号码
	 * 
	 * @param phone
	 * @return
	 */
	public static boolean isHkMacauPhone(String phone) {
		// Eight digits whose first is 5, 6, 8 or 9.
		Pattern pattern = Pattern.compile("^(5|6|8|9)\\d{7}$");
		Matcher matcher = pattern.matcher(phone);
		return matcher.matches();
	}

	/**
	 * 获取设备mac地址
	 * 
	 * @param context
	 * @return
	 */
	public static String getMacAddress(Context context) {
		String result = "00:00:00:00:00:00";
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = null;
			if (wifi != null) {
				wifiInfo = wifi.getConnectionInfo();
			}
			if (wifiInfo != null) {
				if (!TextUtils.isEmpty(wifiInfo.getMacAddress())) {
					// Colons are removed, so a reported address comes back as twelve hex
					// characters; an empty reported address keeps the colon-separated default.
					result = wifiInfo.getMacAddress().replace(":", "");
				}
			} else {
				result = "00:00:00:00:00:00";
			}
		} catch (Exception e) {
			// Any failure is printed, and the value set so far is returned.
			e.printStackTrace();
		}
		return result;
	}

	public static boolean isWifiConnected(Context context) {
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
				.isConnectedOrConnecting();
	}

	public static boolean isMobileDataConnected(Context context) {
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// A device without a mobile network entry yields null info and so false.
		return info != null && info.isConnectedOrConnecting();
	}

	/**
	 * 获取网络类型名
	 * 
	 * @param context
	 * @return
	 */
	public static String getNetworkTypeName(Context context) {
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connMgr.getActiveNetworkInfo();
		return info != null ? info.getTypeName() : "not network";
	}

	/**
	 * 字符串转为字节数组
	 * 
	 * @param s
	 * @return
	 */
	public static byte[] stringToBytes(String s) {
		byte[] r;
		if (s == null) {
			r = new byte[0];
		} else {
			try {
				r = s.getBytes(CHARSET_UTF8);
			} catch (UnsupportedEncodingException e) {
				try {
					// fallback
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					DataOutputStream dos = new DataOutputStream(baos);
					dos.writeUTF(s);

					byte[] utfBytes = baos.toByteArray();
					baos.close();
					dos.close();

					// writeUTF puts a two-byte length before modified UTF-8 data, and copying from
					// index 2 drops it, so for ab 4 bytes are written and 2 are returned.
					r = new byte[utfBytes.length - 2];
					System.arraycopy(utfBytes, 2, r, 0, r.length);
				} catch (IOException e2) {
					// writeUTF rejects strings whose encoding exceeds 65535 bytes with an
					// IOException, which ends here as an empty array.
					r = new byte[0];
				}
			}
		}
		return r;
	}
}
