/*
 * Contract for turning a parameter map into the signed form map sent to the server. The four
 * methods cover each mix of with or without a user uid and request type "0" or "1".
 * DefaultRequestSigner is one implementation, and ParamsBuilder.createInstance can build any
 * implementation that has a no-argument constructor. Each method declares the checked crypto and
 * encoding exceptions that callers must handle.
 */
package com.galneza.d.retrofit;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public interface RequestSigner
{
    /**
     * In DefaultRequestSigner, reserved is not read; id becomes the id field, and hostGameKey
     * feeds both the query building and the key derivation.
     */
    public Map<String, String> sign(String reserved, String id, String hostGameKey, Map<String, Object> params) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException,
            InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException;

    /**
     * In DefaultRequestSigner, uid goes into the tid string, and the token-aware signature and key
     * are used.
     */
    public Map<String, String> signWithUid(String uid, String reserved, String id, String hostGameKey, Map<String, Object> params) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException,
            InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException;

    public Map<String, String> signType1(String reserved, String id, String hostGameKey, Map<String, Object> params) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException,
            InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException;

    public Map<String, String> signWithUidType1(String uid, String reserved, String id, String hostGameKey, Map<String, Object> params) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException,
            InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException;
}
