/*
 * Wraps RsaUtil: encrypt builds a public key from mixinKey and returns the ciphertext as unwrapped
 * Base64, while decrypt builds a private key from mix, Base64-decodes the input and returns the
 * plaintext as a string.
 */
package com.galneza.crypto;

import android.util.Base64;

import com.galneza.crypto.rsa.RsaUtil;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

class RsaCipher implements CipherAlgorithm {

	@Override
	public String encrypt(String plaintext, String mixinKey) throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

		PublicKey publicKey = RsaUtil.getPublicKey(mixinKey);
		byte[] bytes = RsaUtil.encrypt(plaintext.getBytes(), publicKey);
		return Base64.encodeToString(bytes,Base64.NO_WRAP);
	}


	/**
	 * Does nothing, because the key for each call arrives as the second argument instead.
	 */
	@Override
	public void setKey(String key) {


	}

	@Override
	public String decrypt(String content, String mix) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		PrivateKey privateKey = RsaUtil.getPrivateKey(mix);
		byte[] bytes = RsaUtil.decrypt(Base64.decode(content, Base64.NO_WRAP), privateKey);
		// Bytes become a String in the platform default charset, the same one getBytes uses in
		// encrypt.
		return new String(bytes);
	}
}
