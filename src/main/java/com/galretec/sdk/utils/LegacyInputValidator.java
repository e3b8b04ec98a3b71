/*
 * Validates account names. Java's \w matches only ASCII letters, digits and underscore, so names
 * in other scripts fail.
 */
package com.galretec.sdk.utils;

import android.text.TextUtils;

public class LegacyInputValidator {

    /** An account name: 4 to 20 letters, digits or underscores. */
    public static boolean isValidUserName(String name) {
        return !TextUtils.isEmpty(name) && name.matches("\\w{4,20}");
    }
}
