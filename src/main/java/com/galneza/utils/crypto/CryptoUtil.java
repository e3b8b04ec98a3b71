/*
 * Both directions build their Cipher through cipher(), so decrypt succeeds only with the key text
 * used to encrypt. Text goes in as UTF-8 bytes and comes out as single-line Base64, and decrypt
 * undoes both steps in reverse order.
 */
package com.galneza.utils.crypto;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Text encryption under a text key (the login password under the user name): AES/CBC with the
 * key's MD5 as key and IV, Base64 (NO_WRAP) text.
 */
public class CryptoUtil {

	public static String encrypt(String content, String key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		// PKCS5 padding rounds up to the next 16-byte block, so "abc" (3 bytes) becomes 16 bytes
		// and 24 Base64 characters, and a 16-byte text grows to 32 bytes.
		byte[] bytes = cipher(Cipher.ENCRYPT_MODE, key).doFinal(content.getBytes("UTF-8"));
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}

	public static String decrypt(String content, String key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		// A wrong key or damaged text usually fails the padding check with BadPaddingException;
		// malformed Base64 throws IllegalArgumentException from Base64.decode.
		byte[] bytes = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(content, Base64.NO_WRAP));
		return new String(bytes, "UTF-8");
	}

	/** The key is made of the three key parts in order. */
	public static String encrypt(String content, String key1, String key2, String key3) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		// Plain string concatenation, so a null part becomes the text "null" inside the key.
		return encrypt(content, key1 + key2 + key3);
	}

	private static Cipher cipher(int mode, String key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		// MD5 yields 16 bytes, which makes this AES-128 and also fits the 16-byte IV that CBC
		// needs.
		byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(digest, "AES"), new IvParameterSpec(digest));
		return cipher;
	}
}
