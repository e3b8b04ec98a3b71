/*
 * Triple-DES CBC/PKCS5 encryption of UTF-8 text, with ciphertext carried as Base642 text. Every
 * method builds its key from caller strings concatenated with one of two fixed suffixes; the
 * default-charset bytes go to DESedeKeySpec. Encrypt and decrypt pair only when the concatenated
 * key strings match. For example, encrypt(text, p, h) is undone by decryptWithIds(c, p, h), or by
 * decrypt(c, p) when h is empty. The Alt methods pair the same way using altKeySuffix.
 */
package com.dordavex.rh.utils.crypto;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Triple-DES (DESede) encryption helper
 */
public class DesCipher {

    // Initialization vector for CBC mode
    private final static String iv = "01234567";
    // Text encoding
    private final static String charsetName = "utf-8";
    /**
     * Appended last to every key string in the non-Alt methods; changing it leaves earlier
     * ciphertext unreadable by those methods.
     */
    private static String keySuffix = "REPLACE_WITH_PRIMARY_KEY_SUFFIX";
    /**
     * The counterpart of keySuffix, used only by the Alt methods, so their ciphertext cannot be
     * read with keySuffix and vice versa.
     */
    private static String altKeySuffix = "REPLACE_WITH_ALTERNATE_KEY_SUFFIX";

    public static String decrypt(String cipherText,String keyPrefix)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // Generate Key Key
        DESedeKeySpec spec = new DESedeKeySpec((keyPrefix+keySuffix).getBytes());
        // DESedeKeySpec takes the first 24 bytes as the key and throws InvalidKeyException when
        // the combined string encodes to fewer. If keyPrefix alone reaches 24 bytes, the suffix
        // has no effect.
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
        SecretKey key = keyFactory.generateSecret(spec);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        // The IV comes from the shared iv constant, so encrypt and decrypt agree without passing
        // it along with the ciphertext.
        IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, key, ips);
        // Base642.decode throws RuntimeException on characters outside its alphabet, while a wrong
        // key typically surfaces as BadPaddingException from doFinal.
        byte[] plainText=cipher.doFinal(Base642.decode(cipherText));
        // Decoded as UTF-8, matching the charset the encrypt methods use for clearText.
        return  new String(plainText,charsetName);
    }

    public static String encrypt(String clearText, String keyPrefix,String tempHardwareId)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // The key string is keyPrefix, then tempHardwareId, then keySuffix. decryptWithIds(c,
        // keyPrefix, tempHardwareId) rebuilds the same string.
        DESedeKeySpec spec = new DESedeKeySpec((keyPrefix + tempHardwareId +keySuffix).getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
        SecretKey key = keyFactory.generateSecret(spec);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, key, ips);
        // clearText is encoded as UTF-8, whereas the key string uses the platform default charset
        // through getBytes().
        byte [] encryptData = cipher.doFinal(clearText.getBytes(charsetName));
        // Output is a single Base642 line with no line breaks, so it can be stored or sent as an
        // ordinary string.
        return Base642.encode(encryptData);
    }

    /**
     * Use alternate key decryption
     */
    public static String decryptWithAltKey(String cipherText,String keyPrefix)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // Generate Key Key
        DESedeKeySpec spec = new DESedeKeySpec((keyPrefix+altKeySuffix).getBytes());
        // Same steps as decrypt but with altKeySuffix; text produced by encrypt fails here,
        // usually with BadPaddingException.
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
        SecretKey key = keyFactory.generateSecret(spec);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, key, ips);
        byte[] plainText=cipher.doFinal(Base642.decode(cipherText));
        return  new String(plainText,charsetName);
    }

    /**
     * alternate key encryption
     */
    public static String encryptWithAltKey(String clearText, String keyPrefix,String tempHardwareId)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // Mirrors encrypt with altKeySuffix. Pair it with decryptWithIdsAlt, or with
        // decryptWithAltKey when tempHardwareId is empty.
        DESedeKeySpec spec = new DESedeKeySpec((keyPrefix + tempHardwareId +altKeySuffix).getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
        SecretKey key = keyFactory.generateSecret(spec);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, key, ips);
        byte [] encryptData = cipher.doFinal(clearText.getBytes(charsetName));
        return Base642.encode(encryptData);
    }

    /**
     * Decryption
     */
    public static String decryptWithIds(String cipherText,String key1,String key2)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // Generate Key Key
        DESedeKeySpec spec = new DESedeKeySpec((key1 +key2+keySuffix).getBytes());
        // The key string is key1, then key2, then keySuffix, which is the same string encrypt
        // builds from keyPrefix and tempHardwareId.
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
        SecretKey key = keyFactory.generateSecret(spec);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, key, ips);
        byte[] plainText=cipher.doFinal(Base642.decode(cipherText));
        return  new String(plainText,charsetName);
    }

    /**
     * alternate key decryption
     */
    public static String decryptWithIdsAlt(String cipherText,String key1,String key2)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // Generator key
        DESedeKeySpec spec = new DESedeKeySpec((key1 +key2+altKeySuffix).getBytes());
        // The counterpart of encryptWithAltKey, with key1 and key2 taking the roles of keyPrefix
        // and tempHardwareId.
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
        SecretKey key = keyFactory.generateSecret(spec);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, key, ips);
        byte[] plainText=cipher.doFinal(Base642.decode(cipherText));
        return  new String(plainText,charsetName);
    }

}
