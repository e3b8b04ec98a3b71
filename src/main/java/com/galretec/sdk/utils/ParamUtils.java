/*
 * Builds a signature by hashing the request parameters in a fixed key order.
 */
package com.galretec.sdk.utils;

import java.util.Map;
import java.util.TreeMap;

public class ParamUtils {

    /** The "skin" signature: MD5 of name=value pairs sorted by name and joined with "&". */
    public static String sign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        // The TreeMap sorts keys in natural string order, so the signature never depends on the
        // caller's map order. A null value is appended as the text "null".
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return Md5Util.md5(text.toString());
    }
}
