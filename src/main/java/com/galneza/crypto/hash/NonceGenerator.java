/*
 * Passes text to HashUtil.hash and returns its result unchanged.
 */
package com.galneza.crypto.hash;

import com.galneza.utils.HashUtil;

/**
 * The 32-character hex digest the request signature is built from.
 */
public class NonceGenerator {

	public static String hash(String text) {
		return HashUtil.hash(text);
	}
}
