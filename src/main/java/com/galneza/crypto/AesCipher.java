/*
 * Adapts AesUtil to the CipherAlgorithm interface: setKey turns a passphrase into a derived key
 * string kept in aesKey, and encrypt and decrypt pass that stored key to AesUtil together with the
 * mix value given on each call.
 */
package com.galneza.crypto;

import com.galneza.crypto.aes.AesUtil;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

class AesCipher implements CipherAlgorithm{
	/**
	 * Stays null until setKey runs, so setKey must come before encrypt or decrypt.
	 */
	String aesKey;
	@Override
	public String encrypt(String plaintext, String mix) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		return AesUtil.encrypt(mix, plaintext, aesKey);
	}

	@Override
	public void setKey(String key) throws NoSuchAlgorithmException {
		aesKey = AesUtil.deriveKey(key.getBytes());
	}

	@Override
	public String decrypt(String content, String mix) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		return AesUtil.decrypt(mix,content,aesKey);
	}
}
