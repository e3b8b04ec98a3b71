/*
 * Helpers for request signing and for reading raw response text. signParams and buildSignedQuery
 * both sort the parameter keys and build a URL-encoded key=value& query. They join the raw values
 * plus appKey and append the MD5 of that string as sign. signParams then encrypts the query with
 * Crypto using the appId parameter, while buildSignedQuery returns it plain. readStream and
 * stripBom prepare a response body for decryption in SignInterceptor.
 */
package com.dordavex.blend.api.network.util;

import com.dordavex.blend.utils.crypto.Crypto;
import com.dordavex.blend.utils.Md5Utils;
import com.dordavex.blend.utils.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 参数拼接与加密
 */
public class SignUtils {

    /**
     * Reads line by line and drops the line breaks, so a multi-line body comes back joined into
     * one line, decoded with the platform default charset. An IOException returns an empty string,
     * because res is only assigned after the loop finishes.
     */
    public static String readStream(InputStream is) {
        String res = "";

        try {
            StringBuilder sb = new StringBuilder();
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String line = br.readLine();
            while (line != null) {
                sb.append(line);
                line = br.readLine();
            }
            res = sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return res;
    }

    public static String stripBom(String rawString) {
        // The doubled mark is tested first, because the single-mark test would also match it and
        // leave one mark behind.
        if (rawString.startsWith("\uFEFF\uFEFF")) {
            //带两个bom头
            rawString = rawString.substring(2);
        } else if (rawString.startsWith("\uFEFF")) {
            //带一个bom头
            rawString = rawString.substring(1);
        }
        return rawString;
    }

    /**
     * Example: params {b=2, a=1, appId=x} sort to a, appId, b, giving
     * a=1&appId=x&b=2&sign=md5("1x2"+appKey) before encryption. Without an appId key, the appId
     * passed to Crypto stays empty.
     */
    public static String signParams(HashMap<String, Object> requestParams, String appKey, String timeStamp) {

        String appId = "";

        Object[] mapKeyArray = requestParams.keySet().toArray();

        //作排序
        Arrays.sort(mapKeyArray);

        StringBuilder paramValueStr = new StringBuilder();

        StringBuilder paramKeyValueStr = new StringBuilder();

        for (Object key : mapKeyArray) {

            // A null map value becomes the text null, both in the query and in the signed value
            // string.
            String value = String.valueOf(requestParams.get(key));
            //对key  value作URL 转码 并 组装
            try {

                paramKeyValueStr.append(key).append("=").append(URLEncoder.encode(value == null ? "null" : value, "UTF-8")).append("&");
                // The signature is computed over raw, unencoded values joined with no separator,
                // while the query carries the encoded ones.
                paramValueStr.append(value);

                if (key.equals("appId")) {
                    appId = value;
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        paramValueStr.append(appKey);

        String resultMd5Str = Md5Utils.md5(paramValueStr.toString());

        try {

            // The trailing & left by the loop turns this into ...&sign=..., and sign is never part
            // of the string it signs.
            paramKeyValueStr.append("sign").append("=")
                    .append(URLEncoder.encode(resultMd5Str, "UTF-8"));

            Logger.log(paramKeyValueStr);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String desResult = null;

        try {
            // If Crypto.encrypt throws, the error is printed and the method returns null.
            desResult = Crypto.encrypt(paramKeyValueStr.toString().trim(), appId,
                    appKey, timeStamp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return desResult;
    }

    /**
     * Same signing as signParams, but with no log line and no encryption. An empty map yields just
     * sign=md5(appKey).
     */
    public static String buildSignedQuery(HashMap<String, Object> requestParams, String appKey, String timeStamp) {

        String appId = "";

        Object[] mapKeyArray = requestParams.keySet().toArray();

        //作排序
        Arrays.sort(mapKeyArray);

        StringBuilder paramValueStr = new StringBuilder();

        StringBuilder paramKeyValueStr = new StringBuilder();

        for (Object key : mapKeyArray) {

            String value = String.valueOf(requestParams.get(key));
            //对key  value作URL 转码 并 组装
            try {

                paramKeyValueStr.append(key).append("=").append(URLEncoder.encode(value == null ? "null" : value, "UTF-8")).append("&");
                paramValueStr.append(value);

                if (key.equals("appId")) {
                    appId = value;
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        paramValueStr.append(appKey);

        String resultMd5Str = Md5Utils.md5(paramValueStr.toString());

        try {

            paramKeyValueStr.append("sign").append("=")
                    .append(URLEncoder.encode(resultMd5Str, "UTF-8"));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        return paramKeyValueStr.toString();
    }
}
