/*
 * Hashes text to a 32-character lower-case hex MD5 string.
 */
package com.galneza.utils;

import java.security.MessageDigest;

/**
 * The lower-case hex MD5 digest that signs the requests.
 */
public class HashUtil {

	public static String hash(String text) {
		try {
			// String.valueOf turns null into "null", which is then hashed like any other text.
			byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// The mask avoids sign extension, so each byte gives exactly two hex characters.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
