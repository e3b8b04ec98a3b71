/*
 * Checks passwords and phone numbers against whole-string regular expressions, and flags strictly
 * sequential digit strings.
 */
package com.galretec.sdk.utils;

import android.text.TextUtils;

public class InputValidator {

    /** 6 to 20 letters or digits. */
    public static boolean isValidPassword(String password) {
        return !TextUtils.isEmpty(password) && password.matches("[A-Za-z0-9]{6,20}");
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isValidPhone(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("1\\d{10}");
    }

    /** Digits that only count up or only count down by one, such as 123456 or 654321. */
    public static boolean isConsecutiveDigits(String password) {
        // Fewer than two characters, or any non-digit, returns false before charAt(1) is reached.
        if (!password.matches("\\d{2,}")) {
            return false;
        }
        // The first pair fixes the direction. "1235" fails at the 3 to 5 step, and "1111" fails at
        // once because its step is 0.
        int step = password.charAt(1) - password.charAt(0);
        if (step != 1 && step != -1) {
            return false;
        }
        for (int i = 2; i < password.length(); i++) {
            if (password.charAt(i) - password.charAt(i - 1) != step) {
                return false;
            }
        }
        return true;
    }
}
