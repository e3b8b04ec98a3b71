/*
 * Base64 through Base642 in both directions. encode takes raw bytes, while decode always reads the
 * result as UTF-8, so a round trip keeps text only if the text was encoded from its UTF-8 bytes.
 */
package com.dordavex.blend.utils;

import com.dordavex.rh.utils.crypto.Base642;

import java.nio.charset.StandardCharsets;

/**
 * Encodes the account file's text (Base64).
 */
public class CodecUtil {

	public static String encode(byte[] data) {
		return Base642.encode(data);
	}

	public static String decode(String text) {
		return new String(Base642.decode(text), StandardCharsets.UTF_8);
	}
}
