/*
 * Encrypts and decrypts text or bytes with AES in CBC mode with PKCS5 padding. The key and the IV
 * are both given as hex text, and only their first 32 hex digits (16 bytes) are used. deriveKey
 * makes that hex text from a seed with SHA-256. The text methods take and return Base64 ciphertext
 * without line breaks, and the byte methods do the cipher work.
 */
package com.galneza.crypto.aes;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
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
 * AES/CBC/PKCS5 under a key derived from text. The key is the hex SHA-256 of the key text, of
 * which the first 32 hex digits make the AES-128 key; the IV is the first 32 hex digits of the
 * mix value (a request signature), read as 16 bytes.
 */
public class AesUtil {

	public static String deriveKey(byte[] seed) throws NoSuchAlgorithmException {
		// SHA-256 gives 32 bytes, so 64 hex digits, of which cipher uses only the first 32.
		return hex(MessageDigest.getInstance("SHA-256").digest(seed));
	}

	public static String encrypt(String mix, String plaintext, String key) throws InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		// The mix text's UTF-8 bytes go in as iv; cipher turns them back into text and reads them
		// as hex.
		byte[] data = encryptBytes(mix.getBytes(StandardCharsets.UTF_8), plaintext.getBytes(StandardCharsets.UTF_8), key);
		// NO_WRAP keeps the ciphertext on one line, the form decrypt expects.
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static String decrypt(String mix, String content, String key) throws InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		// Wrong key or IV text usually surfaces as BadPaddingException on the final padding check.
		byte[] data = decryptBytes(mix.getBytes(StandardCharsets.UTF_8), Base64.decode(content, Base64.NO_WRAP), key);
		return new String(data, StandardCharsets.UTF_8);
	}

	public static byte[] encryptBytes(byte[] iv, byte[] data, String key) throws InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		// A new Cipher is made on every call, so calls share no state.
		return cipher(Cipher.ENCRYPT_MODE, iv, key).doFinal(data);
	}

	public static byte[] decryptBytes(byte[] iv, byte[] data, String key) throws InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		return cipher(Cipher.DECRYPT_MODE, iv, key).doFinal(data);
	}

	private static Cipher cipher(int mode, byte[] iv, String key) throws InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		// Key and IV use the same unhex, so each must have at least 32 hex digits. Anything after
		// the 32nd is ignored.
		cipher.init(mode, new SecretKeySpec(unhex(key), "AES"), new IvParameterSpec(unhex(new String(iv, StandardCharsets.UTF_8))));
		return cipher;
	}

	private static String hex(byte[] bytes) {
		StringBuilder text = new StringBuilder();
		for (byte b : bytes) {
			// Masking with 0xff keeps negative bytes positive, e.g. byte -1 gives 255, written
			// "ff". Every byte becomes exactly two digits.
			text.append(String.format("%02x", b & 0xff));
		}
		return text.toString();
	}

	/** The first 32 hex digits as 16 bytes. */
	private static byte[] unhex(String text) throws InvalidKeyException {
		// Shorter or null text is refused before any parse, as an InvalidKeyException.
		if (text == null || text.length() < 32) {
			throw new InvalidKeyException("need 32 hex digits");
		}
		byte[] bytes = new byte[16];
		for (int i = 0; i < 16; i++) {
			// Each pair of digits becomes one byte, e.g. "ff" gives 255, stored as -1. A non-hex
			// pair throws NumberFormatException.
			bytes[i] = (byte) Integer.parseInt(text.substring(i * 2, i * 2 + 2), 16);
		}
		return bytes;
	}
}
