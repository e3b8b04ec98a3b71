/*
 * Turns bytes into a single line of standard Base64, with no line breaks.
 */
package com.dordavex.rh.utils;

import android.util.Base64;

/** Encodes the cid-login file's content (Base64). */
public class EncodeUtils {
	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
