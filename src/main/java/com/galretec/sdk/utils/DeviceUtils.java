/*
 * Gathers device identifiers and traits for request parameters, turning every absent or refused
 * value into "" rather than null. getDeviceId prefers the IMEI and falls back to the Android id,
 * and getTimeDiff measures elapsed seconds from a given Date.
 */
package com.galretec.sdk.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Date;

/**
 * Device facts sent with every request.
 */
public class DeviceUtils {

    public static String getMac(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A missing WifiManager and a null address both end as "".
        String mac = wifi == null ? null : wifi.getConnectionInfo().getMacAddress();
        return mac == null ? "" : mac;
    }

    public static String getLocalIp() {
        try {
            // Returns the first non-loopback IPv4 address in interface order. IPv6 addresses are
            // skipped, and "" results when none exists or the enumeration throws.
            for (NetworkInterface nic : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nic.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceInfo(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    public static String getUserAgent(Context context) {
        return System.getProperty("http.agent", "");
    }

    /** "" where the system does not hand the IMEI to apps. */
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Reading the device id throws SecurityException without the phone-state permission;
            // that case and a null id both give "".
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** The IMEI, or the Android id where there is none. */
    public static String getDeviceId(Context context) {
        String imei = getImei(context);
        // An empty IMEI, whether refused or absent, switches to the Android id, which can itself
        // be "" when the system has none.
        return TextUtils.isEmpty(imei) ? getAndroidId(context) : imei;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /** Whole seconds since the given time. */
    public static long getTimeDiff(Date since) {
        // Division truncates toward zero, so 2999 ms ago gives 2; a Date in the future gives a
        // negative count.
        return (System.currentTimeMillis() - since.getTime()) / 1000;
    }
}
