/*
 * Turns parameter maps into signed query strings, some of them encrypted, and tidies text read
 * from streams. The three query builders share one scheme. Keys are sorted, and each pair is
 * written as key=URL-encoded value&. The raw values, joined in key order with a trailing secret,
 * are hashed with HashUtil.hash, and the hash is appended as sign=. encryptSignedQuery builds
 * through buildSignedQuery and then encrypts. encryptQuery and buildQuery repeat the loop inline,
 * the first encrypting and the second returning plain text. Encoding and encryption failures are
 * printed and swallowed, so the encrypting methods can return null.
 */
package com.galneza.net.util;

import com.galneza.utils.HashUtil;
import com.galneza.utils.LogUtil;
import com.galneza.utils.crypto.CryptoUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CodecUtils {
    /**
     * Lines are joined with no separator, so line breaks are dropped. The reader uses the platform
     * default charset, unlike the UTF-8 reader in GsonResponseBodyConverter. An IOException
     * returns the empty string.
     */
    public static String readStream(InputStream is) {
        String line = null;
        String str = "";
        try {
            StringBuilder sb = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            line = reader.readLine();
            while (line != null) {
                sb.append(line);
                line = reader.readLine();
            }
            str = sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * U+FEFF is removed from the front again and again, but the loop stops at two characters or
     * fewer. For example, a three-character input of BOM, BOM and x loses one BOM, becomes two
     * characters and keeps the second BOM.
     */
    public static String stripBom(String input) {
        String bom = "\ufeff";
        while (input.startsWith(bom)) {
            if (input.length() > 2) {
                input = input.substring(1);
            } else {
                break;
            }
        }
        return input;
    }

    /**
     * Example: {b=2, a=1} with auth K gives a=1&b=2&sign=hash("12K"). That text is then encrypted
     * with the appId entry's value, auth and appid. When the map has no appId key, enAppid keeps
     * its initial value.
     */
    public static String encryptQuery(HashMap<String, Object> dataMap, String auth, String appid) {
        Object[] array = dataMap.keySet().toArray();
        // Sorting makes both the query and the signature independent of HashMap iteration order.
        // The sort needs keys that are mutually Comparable, which Strings are.
        Arrays.sort(array);
        StringBuilder str = new StringBuilder();
        StringBuilder query = new StringBuilder();
        String enAppid = "";
        for (Object key : array) {
            // String.valueOf turns a null map value into the text null, so such an entry is both
            // sent and hashed as that text.
            String value = String.valueOf(dataMap.get(key));
            try {
                query.append(key).append("=")
                        .append(URLEncoder.encode(value == null ? "null" : value, "UTF-8"))
                        .append("&");
                if (key.equals("appId")) {
                    enAppid = value;
                }
                str.append(value);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // The signed text is only the values, with no keys or separators, followed by auth.
        String token = str.append(auth).toString();
        String sign = HashUtil.hash(token);
        try {
            query.append("sign")
                    .append("=")
                    .append(URLEncoder.encode(sign, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String sx = null;
        try {
            sx = CryptoUtil.encrypt(query.toString().trim(), enAppid, auth, appid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sx;
    }

    /**
     * The query is signed with appid as the trailing secret and then encrypted with auth, appid
     * and key.
     */
    public static String encryptSignedQuery(HashMap<String, Object> dataMap, String auth, String appid, String key) {
        String sx = null;
        String query = buildSignedQuery(dataMap, appid);
        try {
            sx = CryptoUtil.encrypt(query, auth, appid, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sx;
    }

    public static String buildSignedQuery(Map<String, Object> dataMap, String appid) {
        Object[] array = dataMap.keySet().toArray();
        Arrays.sort(array);
        StringBuilder str = new StringBuilder();
        StringBuilder query = new StringBuilder();
        for (Object key : array) {
            String value = String.valueOf(dataMap.get(key));
            try {
                query.append(key).append("=")
                        .append(URLEncoder.encode(value == null ? "null" : value, "UTF-8"))
                        .append("&");
                // A switchover entry still goes into the query but stays out of the signed text.
                if (!"switchover".equals(key)) {
                    str.append(value);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Unlike encryptQuery and buildQuery, this method appends appid rather than auth before
        // hashing.
        String token = str.append(appid).toString();
        String sign = HashUtil.hash(token);
        LogUtil.logObject(sign);

        try {
            query.append("sign")
                    .append("=")
                    .append(URLEncoder.encode(sign, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return query.toString().trim();
    }

    /**
     * This produces the same query text as encryptQuery's first step, signed with the values plus
     * auth, but it is neither encrypted nor trimmed.
     */
    public static String buildQuery(HashMap<String, Object> dataMap, String auth, String appid) {
        Object[] array = dataMap.keySet().toArray();
        Arrays.sort(array);
        StringBuilder str = new StringBuilder();
        StringBuilder query = new StringBuilder();
        for (Object key : array) {
            String value = String.valueOf(dataMap.get(key));
            try {
                query.append(key).append("=")
                        .append(URLEncoder.encode(value == null ? "null" : value, "UTF-8"))
                        .append("&");
                str.append(value);
                key.equals("appId");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        String sign = HashUtil.hash(str.append(auth).toString());
        try {
            query.append("sign")
                    .append("=")
                    .append(URLEncoder.encode(sign, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return query.toString();
    }
}
