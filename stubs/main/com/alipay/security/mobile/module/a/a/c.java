// Stand-in for the Alipay security SDK (vendor SDK, no registry serves it): the cipher of its
// local store. AES from the JDK, keyed by the MD5 of the key text, Base64 text out.
package com.alipay.security.mobile.module.a.a;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class c {

    /** The key of the local store (a stand-in key: the vendor's own is not known). */
    public static String a() {
        return "apmobilesecuritysdk-local-store";
    }

    public static String a(String key, String plain) throws Exception {
        return java.util.Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes("UTF-8")));
    }

    public static String b(String key, String text) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(java.util.Base64.getDecoder().decode(text)), "UTF-8");
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] k = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(k, "AES"));
        return cipher;
    }
}
