/*
 * Builds a nonce of 16 digits, each drawn separately from one shared SecureRandom, so leading
 * zeros are kept.
 */
package com.galneza.net.security.random;

import java.security.SecureRandom;

/**
 * A fresh random nonce for each request: 16 decimal digits.
 */
public class NonceGenerator {

	private static final SecureRandom random = new SecureRandom();

	public static String generate() {
		StringBuilder nonce = new StringBuilder();
		for (int i = 0; i < 16; i++) {
			nonce.append(random.nextInt(10));
		}
		return nonce.toString();
	}
}
