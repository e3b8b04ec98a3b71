/*
 * Turns Base64 key text into RSA keys and encrypts or decrypts one block with PKCS#1 v1.5 padding.
 * A key that cannot be parsed is reported as InvalidKeyException, so callers handle one exception
 * type for bad keys.
 */
package com.galneza.crypto.rsa;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * RSA/ECB/PKCS1 with keys given as Base64 text: X.509 for the public key, PKCS#8 for the private
 * one.
 */
public class RsaUtil {

	public static PublicKey getPublicKey(String key) throws InvalidKeyException, NoSuchAlgorithmException {
		try {
			// NO_WRAP decoding expects the key text to be a single Base64 line.
			return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.NO_WRAP)));
		} catch (InvalidKeySpecException e) {
			// A bad key spec becomes InvalidKeyException, keeping the cause.
			throw new InvalidKeyException(e);
		}
	}

	public static PrivateKey getPrivateKey(String key) throws InvalidKeyException, NoSuchAlgorithmException {
		try {
			return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(key, Base64.NO_WRAP)));
		} catch (InvalidKeySpecException e) {
			throw new InvalidKeyException(e);
		}
	}

	public static byte[] encrypt(byte[] data, PublicKey key) throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		// With PKCS#1 padding one doFinal takes at most the key size minus 11 bytes, e.g. 245
		// bytes for a 2048-bit key. Longer data throws IllegalBlockSizeException.
		cipher.init(Cipher.ENCRYPT_MODE, key);
		return cipher.doFinal(data);
	}

	public static byte[] decrypt(byte[] data, PrivateKey key) throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, key);
		// Data encrypted with a different key fails here with BadPaddingException.
		return cipher.doFinal(data);
	}
}
