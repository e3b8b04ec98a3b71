/*
 * Standard Base64 over the A–Z, a–z, 0–9, +, / alphabet with = padding. encode packs each 3 bytes
 * into a 24-bit int, emits four 6-bit indexes, and pads a 1- or 2-byte tail. decode skips
 * whitespace, reads four characters per group, and writes one to three bytes, stopping at the
 * first padding character. DesCipher uses it to carry ciphertext as text.
 */
package com.dordavex.rh.utils.crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base642 {
	private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();


	/**
	 * Maps a character to its 6-bit value. '=' maps to 0 so that a padded group can still be
	 * combined. Any other character throws RuntimeException.
	 */
	private static int charToValue(char ch) {
		int code;
		if ((ch >= 'A') && (ch <= 'Z')) {
			code = ch - 'A';
		} else if ((ch >= 'a') && (ch <= 'z')) {
			code = ch - 'a' + 26;
		} else if ((ch >= '0') && (ch <= '9')) {
			code = ch - '0' + 26 + 26;
		} else {
			switch (ch) {
			case '+':
				code = 62;
				break;
			case '/':
				code = 63;
				break;
			case '=':
				code = 0;
				break;
			default:
				throw new RuntimeException("unexpected code: " + ch);
			}
		}
		return code;
	}


	public static String encode(byte[] raw) {
		int size = raw.length;
		StringBuffer sb = new StringBuffer(raw.length * 3 / 2);
		int index = 0;
		int len = size;
		int line = 0;
		// endLine is the last index that still has three bytes after it. For 5 bytes, endLine is
		// 2, so one full group runs and index stops at 3, which equals len-2 and selects the
		// two-byte tail.
		int endLine = len - 3;

		while (index <= endLine) {
			int i = ((raw[index] & 0xFF) << 16) | ((raw[index + 1] & 0xFF) << 8) | (raw[index + 2] & 0xFF);
			sb.append(ALPHABET[(i >> 18) & 63]);
			sb.append(ALPHABET[(i >> 12) & 63]);
			sb.append(ALPHABET[(i >> 6) & 63]);
			sb.append(ALPHABET[(i) & 63]);
			index += 3;
			if (line >= 14) {
				line = 0;
			} else {
				line++;
			}
		}
		// A two-byte tail yields three characters plus "=". A one-byte tail yields two characters
		// plus "==". When len is a multiple of 3, neither branch runs.
		if (index == 0 + len - 2) {
			int i = ((raw[index] & 0xFF) << 16) | ((raw[index + 1] & 0xFF) << 8);
			sb.append(ALPHABET[(i >> 18) & 63]);
			sb.append(ALPHABET[(i >> 12) & 63]);
			sb.append(ALPHABET[(i >> 6) & 63]);
			sb.append("=");
		} else if (index == 0 + len - 1) {
			int i = ((raw[index] & 0xFF) << 16);
			sb.append(ALPHABET[(i >> 18) & 63]);
			sb.append(ALPHABET[(i >> 12) & 63]);
			sb.append("==");
		}
		return sb.toString();
	}


	private static void decodeTo(String s, OutputStream out) throws IOException {


		int i = 0;
		int len = s.length();

		while (true) {
			// Characters up to and including space, such as line breaks, are skipped between
			// groups only, not inside a group.
			while (i < len && s.charAt(i) <= ' ') {
				i++;
			}
			if (i == len)
				break;
			// Assumes four characters remain after the skipped whitespace; a shorter group throws
			// StringIndexOutOfBoundsException.
			int tri = (charToValue(s.charAt(i)) << 18) + (charToValue(s.charAt(i + 1)) << 12) + (charToValue(s.charAt(i + 2)) << 6) + (charToValue(s.charAt(i + 3)));

			// Write the bytes decoded from the four characters; stop at padding
			out.write((tri >> 16) & 255);
			if (s.charAt(i + 2) == '=')
				break;
			out.write((tri >> 8) & 255);
			if (s.charAt(i + 3) == '=')
				break;
			out.write(tri & 255);

			i += 4;
		}

	}


	public static void printSample(String... args) {
		System.out.print(Base642.encode("lala".getBytes()));
	}


	public static byte[] decode(String s) {

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			decodeTo(s, bos);
		} catch (IOException e) {
			// The cause is dropped, but ByteArrayOutputStream writes do not throw IOException, so
			// this branch is not reached in practice.
			throw new RuntimeException();
		}
		byte[] decodedBytes = bos.toByteArray();
		try {
			bos.close();
		} catch (IOException ex) {
			System.err.println("Error while decoding BASE64: " + ex.toString());
		}
		return decodedBytes;
	}

}
