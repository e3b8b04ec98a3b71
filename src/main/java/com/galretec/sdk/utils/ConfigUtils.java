/*
 * Holds small request helpers: a reversible XOR-then-Base64 value encoding, a Unix timestamp and
 * an empty-to-default fallback.
 */
package com.galretec.sdk.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Request value encoding: UTF-8 bytes XOR the key bytes (when a key is given), then Base64.
 */
public class ConfigUtils {

    public static String encode(String value, String key) {
        byte[] data = (value == null ? "" : value).getBytes(Charset.forName("UTF-8"));
        byte[] keyBytes = key.getBytes(Charset.forName("UTF-8"));
        // The XOR is skipped entirely for an empty key, and the key repeats cyclically: with a
        // 3-byte key, data byte 4 uses key byte 1, since 4 % 3 = 1.
        for (int i = 0; keyBytes.length > 0 && i < data.length; i++) {
            data[i] ^= keyBytes[i % keyBytes.length];
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /** Seconds since the epoch. */
    public static long getTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    public static String getOrDefault(String value, String defaultValue) {
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }
}
