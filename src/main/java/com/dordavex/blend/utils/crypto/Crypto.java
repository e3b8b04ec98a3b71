/*
 * Static entry points for the request cipher, each forwarding to DesCipher: encrypt serves
 * outgoing data and passwords, and decrypt serves replies through decryptWithIds. Every failure is
 * passed on to the caller as an Exception.
 */
package com.dordavex.blend.utils.crypto;

import com.dordavex.rh.utils.crypto.DesCipher;

/**
 * The request codec: _datas and the replies are Triple-DES with a key made of the app key and the
 * request's time stamp (DesCipher); a password is encrypted with the user name as key.
 */
public class Crypto {

	public static String encrypt(String text, String key) throws Exception {
		// An empty string fills the time-stamp slot here.
		return DesCipher.encrypt(text, key, "");
	}

	public static String encrypt(String text, String appId, String appKey, String timeStamp) throws Exception {
		return DesCipher.encrypt(text, appKey, timeStamp);
	}

	public static String decrypt(String body, String imeiHash, String appKey, String timeStamp) throws Exception {
		return DesCipher.decryptWithIds(body, appKey, timeStamp);
	}
}
