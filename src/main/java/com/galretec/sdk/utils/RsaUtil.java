/*
 * Makes a 32-character hex id by removing the four hyphens from a random UUID.
 */
package com.galretec.sdk.utils;

import java.util.UUID;

public class RsaUtil {

    /** A fresh random session id for the pay page's authKey. */
    public static String generateSessionId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
