/*
 * checkNotNull throws a message-less NullPointerException or returns its argument. isValidPhone
 * accepts exactly eleven digits, a 1 and then 3 to 9, so "13900000000" passes and "12900000000"
 * fails.
 */
package com.galneza.utils;

import java.util.regex.Pattern;

/**
 * Argument checks and the mainland mobile number rule.
 */
public class Preconditions {

	private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

	public static <T> T checkNotNull(T object) {
		if (object == null) {
			throw new NullPointerException();
		}
		return object;
	}

	public static boolean isValidPhone(String phone) {
		return phone != null && PHONE.matcher(phone).matches();
	}

	public static boolean isPhoneNumber(String phone) {
		return isValidPhone(phone);
	}
}
