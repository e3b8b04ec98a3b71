/*
 * Process-wide singleton mapping an integer algorithm code to a CipherAlgorithm, created on first
 * request and cached afterwards, so key state set through setKey is shared by every caller using
 * that code.
 */
package com.galneza.crypto;

import java.util.HashMap;

public class CipherFactory {
	public static final int AES = 2;
	public static final int RSA = 3;
	public static final int AES_BASE64 = 4;
	public static final int LIBRARY = 5;
	static CipherFactory instance =new CipherFactory();

	HashMap<Integer,CipherAlgorithm> cache = new HashMap<Integer, CipherAlgorithm>();

	private CipherFactory() {};

	public static CipherFactory getInstance() {
		return instance;
	}

	public CipherAlgorithm getCipher(int action) {
		CipherAlgorithm algorithm = cache.get(action);

		if (algorithm == null) {
			switch (action) {
			case AES:
				algorithm = new AesCipher();
				break;
			case RSA:
				algorithm = new RsaCipher();
				break;
			case AES_BASE64:
				algorithm = new Base64AesCipher();
				break;
			case LIBRARY:
				algorithm = new UtilsCipher();
				break;
			default:
				break;
			}
			// For an unknown code the null result is stored too, so getCipher returns null for
			// that code on every call.
			cache.put(action,algorithm);
		}
		return algorithm;
	}

}
