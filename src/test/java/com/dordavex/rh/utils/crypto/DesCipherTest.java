/*
 * Checks that DesCipher.encrypt and decryptWithIds derive their key from the same two parts: the
 * same parts restore the text, while a different first part or malformed input does not.
 */
package com.dordavex.rh.utils.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import javax.crypto.BadPaddingException;

import org.junit.Test;

public class DesCipherTest {

	@Test
	public void requestDatasRoundTripWithTheSameKeyParts() throws Exception {
		String clear = "appid=7&uid=10086&sign=abc";
		String cipher = DesCipher.encrypt(clear, "1700000000", "appkey123456");
		assertNotEquals(clear, cipher);
		assertEquals(clear, DesCipher.decryptWithIds(cipher, "1700000000", "appkey123456"));
	}

	@Test
	public void aWrongKeyDoesNotGiveTheTextBack() throws Exception {
		String cipher = DesCipher.encrypt("Result=true", "1700000000", "appkey123456");
		try {
			// Either outcome passes here: the decrypted text differs, or BadPaddingException is
			// caught below.
			assertNotEquals("Result=true", DesCipher.decryptWithIds(cipher, "1699999942", "appkey123456"));
		} catch (BadPaddingException expected) {
			// a wrong key usually breaks the padding
		}
		try {
			// Input that is not Base64 must throw some RuntimeException rather than return a
			// result.
			DesCipher.decryptWithIds("not*base64", "1700000000", "appkey123456");
			fail("a malformed text must not decode");
		} catch (RuntimeException expected) {
		}
	}
}
