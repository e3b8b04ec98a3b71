/*
 * Encrypts and decrypts strings with AesUtil's byte-level calls under a key derived in setKey, and
 * carries the ciphertext as Base64 text with no line breaks.
 */
package com.galneza.crypto;

import android.util.Base64;

import com.galneza.crypto.aes.AesUtil;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

class Base64AesCipher implements CipherAlgorithm{
	String aesKey;

	@Override
	public String encrypt(String plaintext, String mixinKey) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		// Only the first 32 characters of mixinKey are used, as platform-default-charset bytes; a
		// shorter mixinKey throws StringIndexOutOfBoundsException before any encryption.
		byte[] cipherData = AesUtil.encryptBytes(mixinKey.substring(0,32).getBytes(),plaintext.getBytes(),aesKey);
		String base64Encoded = Base64.encodeToString(cipherData, Base64.NO_WRAP);
		return base64Encoded;
	}

	@Override
	public void setKey(String key) throws NoSuchAlgorithmException {
		aesKey = AesUtil.deriveKey(key.getBytes());
	}


	@Override
	public String decrypt(String content, String mix) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		String secondPart = mix.substring(0,32);
		// Flag 2 is Base64.NO_WRAP, the same flag encrypt uses, so encrypt's output decodes back
		// to the same bytes.
		byte[] cipherData = Base64.decode(content,2);
		byte[] de = AesUtil.decryptBytes(secondPart.getBytes(),cipherData,aesKey);
		return new String(de);
	}
}
