/*
 * Thin adapter exposing CryptoUtil through CipherAlgorithm: both directions pass the text and the
 * second argument along unchanged, so that argument works as the key on every call.
 */
package com.galneza.crypto;

import com.galneza.utils.crypto.CryptoUtil;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class UtilsCipher implements CipherAlgorithm {
	@Override
	public String encrypt(String plaintext, String key) throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		return CryptoUtil.encrypt(plaintext, key);
	}

	/**
	 * Stores nothing; the key travels with each encrypt or decrypt call, so setKey has no effect
	 * on results.
	 */
	@Override
	public void setKey(String key) {

	}

	@Override
	public String decrypt(String content, String mix) throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		return CryptoUtil.decrypt(content, mix);
	}
}
