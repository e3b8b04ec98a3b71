/*
 * Turns a name into its UTF-8 bytes and encodes them as URL-safe Base64 on one line without
 * padding.
 */
package com.dordavex.rh.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes the package name sent as the init request's _n field (URL-safe Base64, as it goes into the form
 * without further encoding).
 */
public class NameEncoder {
	public static String encode(String name) {
		// A null name is encoded as the text "null". For example, "ab" becomes "YWI", where
		// standard Base64 would give "YWI=".
		return Base64.encodeToString(String.valueOf(name).getBytes(StandardCharsets.UTF_8),
				Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
	}
}
