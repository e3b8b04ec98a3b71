/*
 * Derives one request signature from a nonce, timestamp, app key, system key and optional token.
 * The nonce's hash is split into four slices, and each slice is inserted at a timestamp-derived
 * offset into one of the other inputs. Every result is hashed, and the four hashes are
 * concatenated and hashed again. The fields are working state that each generate call overwrites,
 * so one instance can be called repeatedly but not from two threads at once.
 */
package com.galneza.net.security;

import android.text.TextUtils;

import com.galneza.crypto.hash.NonceGenerator;

/**
 * Builds a request signature by hashing the nonce, timestamp, app key, system key and, optionally,
 * the token. The server must apply the same steps.
 */
public class SignatureBuilder {
	private String signPart1;
	private String signPart2;
	private String signPart3;
	/**
	 * Hash of randomNum, recomputed by every generate call before it is sliced.
	 */
	private String randomHash;
	private String systemKey;
	private String appKey;
	private String hashPart1;
	private String hashPart2;
	private String hashPart3;
	private String hashPart4;
	private long timestamp;
	/**
	 * Must be non-empty; only its hash is used.
	 */
	private String randomNum;
	private String token;


	/**
	 * The token stays null, so only generateSignature can succeed on an instance built this way.
	 */
	public SignatureBuilder(String randomNum, long timestamp, String appkey, String systemKey) {
		this.timestamp = timestamp;
		this.randomNum = randomNum;
		this.appKey = appkey;
		this.systemKey = systemKey;
	}

	public SignatureBuilder(String randomNum, long timestamp, String appkey, String systemKey, String token) {
		this(randomNum,timestamp,appkey,systemKey);
		this.token = token;
	}

	/**
	 * Sums the last two non-zero digits of the timestamp. For 1500000123 the digits "15123" give
	 * 3+2=5. The result is in 2..18. With fewer than two non-zero digits, the array index throws.
	 */
	private int computeOffset(long timestamp) {
		// Zeros are dropped before the digits are picked: 1700000000 becomes "17", giving 7+1=8.
		char[] chars = String.valueOf(timestamp).replace("0", "").toCharArray();
		int i = Integer.parseInt(String.valueOf(chars[chars.length - 1]));
		int i1 = Integer.parseInt(String.valueOf(chars[chars.length - 2]));
		return i + i1;
	}

	/**
	 * Cuts the nonce hash into four equal slices. With a 32-char hash, perSize is 8; any remainder
	 * characters are ignored.
	 */
	private void computeHashParts() {
		randomHash = NonceGenerator.hash(randomNum);
		int perSize = randomHash.length() / 4;
		hashPart1 = randomHash.substring(0,perSize);
		hashPart2 = randomHash.substring(perSize,perSize*2);
		hashPart3 = randomHash.substring(perSize*2,perSize*3);
		hashPart4 = randomHash.substring(perSize*3,perSize*4);
	}


	/**
	 * NullPointerException is thrown for empty or zero inputs as well as nulls.
	 */
	private void checkRequiredFields() {
		// TextUtils.isEmpty counts null as empty, so null and "" fail alike.
		if (TextUtils.isEmpty(randomNum)) throw new NullPointerException("ramdonNum参数异常...");
		// Zero is the only timestamp rejected here.
		if (timestamp == 0) throw new NullPointerException("timestamp参数异常...");
		if (TextUtils.isEmpty(appKey)) throw new NullPointerException("appkey参数异常...");
		if (TextUtils.isEmpty(systemKey)) throw new NullPointerException("systempKey参数异常...");
 	}

	private void checkTokenFields() {
		checkRequiredFields();
		if (TextUtils.isEmpty(token)) throw new NullPointerException("token参数异常...");
	}

	/**
	 * The offset must not exceed the length of the string it is inserted into. A systemKey shorter
	 * than the offset makes insert throw.
	 */
	public String generateSignature() {
		checkRequiredFields();
		computeHashParts();

		// One offset is used for all insertions, so every part depends on the timestamp.
		int offset = computeOffset(timestamp);

		//sign_part1=hash(insert(hash(str(timestamp)),hash_part1,offset))
		String timestampMd5 = NonceGenerator.hash(String.valueOf(timestamp));
		StringBuilder part1 = new StringBuilder(timestampMd5);
		// The slice is inserted rather than replacing characters: inserting "abcd" at 2 into "xyz"
		// gives "xyabcdz".
		part1.insert(offset,hashPart1);
		signPart1 = NonceGenerator.hash(part1.toString());

		//sign_part2=hash(insert(system_key,hash_part2,offset))
		StringBuilder part2 = new StringBuilder(systemKey);
		// The system key is used raw, while the timestamp, app key and token are hashed before the
		// insert.
		part2.insert(offset,hashPart2);
		signPart2 = NonceGenerator.hash(part2.toString());

		//sign_part3=hash(insert(hash(appkey),hash_part3,offset))
		String appKeyMd5 = NonceGenerator.hash(appKey);
		StringBuilder part3 = new StringBuilder(appKeyMd5);
		part3.insert(offset, hashPart3);
		signPart3 = NonceGenerator.hash(part3.toString());

		// hash(hash_part4)
		String part4Md5 = NonceGenerator.hash(hashPart4);

		// Concatenation order is part of the signature; changing it changes the result.
		return NonceGenerator.hash(signPart1 + signPart2 + signPart3 + part4Md5);

	}

	/**
	 * Same as generateSignature, except that part 4 also mixes in the hashed token at the offset.
	 */
	public String generateSignatureWithToken(){
		// Checks the token as well as the four required fields.
		checkTokenFields();
		computeHashParts();

		int offset = computeOffset(timestamp);

		//sign_part1=hash(insert(hash(str(timestamp)),hash_part1,offset))
		String timestampMd5 = NonceGenerator.hash(String.valueOf(timestamp));
		StringBuilder part1 = new StringBuilder(timestampMd5);
		part1.insert(offset,hashPart1);
		signPart1 = NonceGenerator.hash(part1.toString());

		//sign_part2=hash(insert(system_key,hash_part2,offset))
		StringBuilder part2 = new StringBuilder(systemKey);
		part2.insert(offset,hashPart2);
		signPart2 = NonceGenerator.hash(part2.toString());

		//sign_part3=hash(insert(hash(appkey),hash_part3,offset))
		String appKeyMd5 = NonceGenerator.hash(appKey);
		StringBuilder part3 = new StringBuilder(appKeyMd5);
		part3.insert(offset, hashPart3);
		signPart3 = NonceGenerator.hash(part3.toString());

		//sign_part4=hash(insert(hash(token),hash_part4,offset))
		String tokenMd5 = NonceGenerator.hash(token);
		// Uses the same offset as parts 1 to 3.
		StringBuilder part4 = new StringBuilder(tokenMd5);
		part4.insert(offset,hashPart4);
		String part4Md5 = NonceGenerator.hash(part4.toString());

		// Same concatenation order as generateSignature.
		return NonceGenerator.hash(signPart1 + signPart2 + signPart3 + part4Md5);

	}

}
