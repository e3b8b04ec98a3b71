/*
 * Common contract for the reversible string ciphers that CipherFactory hands out: a caller may
 * call setKey first, then encrypt and decrypt strings, and each call also takes a second string
 * whose role depends on the implementation.
 */
package com.galneza.crypto;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public interface CipherAlgorithm {
	public String encrypt(String plaintext,String mixinKey) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;
	/**
	 * AesCipher and Base64AesCipher keep a key derived from this value; RsaCipher and UtilsCipher
	 * ignore it.
	 */
	void setKey(String key) throws NoSuchAlgorithmException;


	/**
	 * The second argument need not match the one given to encrypt: RsaCipher takes a public key
	 * there and a private key here.
	 */
	public String decrypt(String content, String mix) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;
}
