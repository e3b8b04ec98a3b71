/*
 * Turns a parameter map into the encrypted form map sent to the server. Each sign variant builds
 * the query text, then takes the current time and a fresh nonce. From these it derives a signature
 * through SignatureBuilder, and an encryption key from the nonce, time, device id and host key. It
 * encrypts the query with CipherFactory cipher 4 and digests a timestamp/nonce/order string with
 * cipher 3 into the tid field. The Uid variants add the uid to the tid string and
 * SdkConfig.encryptToken to the signature and key. The Type1 variants set the type field to "1"
 * instead of "0", and all four finish in buildParams.
 */
package com.galneza.d.retrofit;

import com.galneza.config.SdkConfig;
import com.galneza.net.util.CodecUtils;
import com.galneza.crypto.CipherAlgorithm;
import com.galneza.crypto.CipherFactory;
import com.galneza.crypto.SecretKeys;
import com.galneza.net.security.SignatureBuilder;
import com.galneza.net.security.random.NonceGenerator;
import com.galneza.utils.HashUtil;
import com.galneza.utils.LogUtil;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class DefaultRequestSigner implements RequestSigner
{
    /**
     * Single-letter form field names used by buildParams; changing one changes the field name the
     * server receives.
     */
    String keyVersion = "i";
    String keyId = "a";
    // 数据
    String keyData = "d";
    String keySignature = "n";
    String keyChannel = "e";
    String keyType = "y";
    // 平台
    String keyPlatform = "p";
    // sdk版本号
    String keySdkVersion = "v";
    String keyAppVersion = "g";
    String keyTimestamp = "t";
    String keySession = "s";

    /**
     * cipher is re-keyed with setKey on every sign call before encrypt, so setKey and encrypt must
     * stay paired and must not interleave between calls.
     */
    private CipherAlgorithm cipher;
    private CipherAlgorithm digest;
    /**
     * deviceId and secretKey are copied into fields once at construction, so later changes in
     * SecretKeys are not seen by this instance.
     */
    private String deviceId = SecretKeys.getInstance().getKey();
    private String orderId = null;
    private String secretKey = SecretKeys.getInstance().getSecondPart();

    public DefaultRequestSigner()
    {
        // Read from SdkConfig once; it becomes the last underscore-separated segment of every tid
        // string.
        orderId = SdkConfig.placeholderOrderId;
        cipher = CipherFactory.getInstance().getCipher(4);
        digest = CipherFactory.getInstance().getCipher(3);
    }

    /**
     * Assembles the outgoing form: the id, the encrypted data, the tid digest under the timestamp
     * key, the type, and a hash of the current user id under the signature key. Fixed platform,
     * channel, version and SDK version values are added too. The app-version field carries
     * SdkConfig.loginCount as text, e.g. 3 becomes "3".
     */
    Map<String, String> buildParams(String content, String type,
                                    String tid, String id)
    {
        Map<String, String> params = new HashMap<>();
        params.put(keyId, id);
        params.put(keyData, content);
        params.put(keyPlatform, "jbg");
        params.put(keyTimestamp, tid);
        params.put(keySdkVersion, "32");
        params.put(keyAppVersion, SdkConfig.loginCount + "");

        params.put(keySignature,
                HashUtil.hash(SdkConfig.currentUserId));
        params.put(keyChannel, "2");
        params.put(keyVersion, "8.1");
        params.put(keyType, type);
        return params;
    }

    /**
     * Type "0" with uid: uses the token-aware signature, appends encryptToken to the key material
     * and puts the uid into the tid string.
     */
    @Override
    public Map<String, String> signWithUid(String uid, String reserved, String id, String hostGameKey, Map<String, Object> params)
            throws InvalidAlgorithmParameterException,
            NoSuchAlgorithmException, NoSuchProviderException,
            InvalidKeySpecException, UnsupportedEncodingException,
            InvalidKeyException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException
    {

        // This plain query text, built from params and hostGameKey, is what gets encrypted into
        // the data field.
        String content = CodecUtils.buildSignedQuery(params, hostGameKey);
        LogUtil.log(content);
        // time
        long timestamp = System.currentTimeMillis();
        // rand
        String nonce = NonceGenerator.generate();

        // The same nonce and timestamp must feed both the signature and the key;
        // ExecutorCall.decryptBody rebuilds this shape from a nonce and time value for responses.
        SignatureBuilder signatureBuilder = new SignatureBuilder(nonce, timestamp,
                hostGameKey, deviceId, SdkConfig.encryptToken);

        String signature = signatureBuilder.generateSignatureWithToken();
        StringBuilder aesKey = new StringBuilder();
        // Key material is plain concatenation, e.g. nonce "ab", time 1000, device "D", host "H",
        // token "T" gives "ab1000DHT".
        aesKey.append(nonce).append(timestamp).append(deviceId)
                .append(hostGameKey).append(SdkConfig.encryptToken);

        cipher.setKey(aesKey.toString());
        String encoded = cipher.encrypt(content, signature);

        // e.g. time 1000, uid "42", nonce "ab", orderId "7" gives "1000_42_ab_7".
        String key = timestamp + "_" + uid + "_" + nonce + "_" + orderId;

        String tid = digest.encrypt(key, secretKey);

        return buildParams(encoded, "0", tid, id);
    }

    /**
     * Base variant: no uid and no encryptToken, so the key is only nonce + time + deviceId +
     * hostGameKey and the tid string is time_nonce_orderId.
     */
    @Override
    public Map<String, String> sign(String reserved, String id, String hostGameKey, Map<String, Object> params)
            throws InvalidAlgorithmParameterException,
            NoSuchAlgorithmException, NoSuchProviderException,
            InvalidKeySpecException, UnsupportedEncodingException,
            InvalidKeyException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException
    {

        String content = CodecUtils.buildSignedQuery(params, hostGameKey);
        LogUtil.log(content);
        // time
        long timestamp = System.currentTimeMillis();
        // rand
        String nonce = NonceGenerator.generate();

        SignatureBuilder signatureBuilder = new SignatureBuilder(nonce, timestamp,
                hostGameKey, deviceId);

        String signature = signatureBuilder.generateSignature();
        StringBuilder aesKey = new StringBuilder();
        aesKey.append(nonce).append(timestamp).append(deviceId)
                .append(hostGameKey);

        cipher.setKey(aesKey.toString());
        String encoded = cipher.encrypt(content, signature);

        String key = timestamp + "_" + nonce + "_" + orderId;

        String tid = digest.encrypt(key, secretKey);

        return buildParams(encoded, "0", tid, id);
    }

    /**
     * Same steps as signWithUid, but the type field is "1".
     */
    @Override
    public Map<String, String> signWithUidType1(String uid, String reserved, String id, String hostGameKey, Map<String, Object> params)
            throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, NoSuchProviderException,
            InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException
    {

        String content = CodecUtils.buildSignedQuery(params, hostGameKey);
        LogUtil.log(content);
        // time
        long timestamp = System.currentTimeMillis();
        // rand
        String nonce = NonceGenerator.generate();

        SignatureBuilder signatureBuilder = new SignatureBuilder(nonce, timestamp,
                hostGameKey, deviceId, SdkConfig.encryptToken);

        String signature = signatureBuilder.generateSignatureWithToken();
        StringBuilder aesKey = new StringBuilder();
        aesKey.append(nonce).append(timestamp).append(deviceId)
                .append(hostGameKey).append(SdkConfig.encryptToken);

        cipher.setKey(aesKey.toString());
        String encoded = cipher.encrypt(content, signature);

        String key = timestamp + "_" + uid + "_" + nonce + "_" + orderId;

        String tid = digest.encrypt(key, secretKey);

        return buildParams(encoded, "1", tid, id);
    }

    /**
     * Same steps as sign with type "1"; setKey runs before the signature is computed here, and the
     * two calls use separate objects.
     */
    @Override
    public Map<String, String> signType1(String reserved, String id, String hostGameKey, Map<String, Object> params)
            throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, NoSuchProviderException,
            InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException
    {
        // content
        String content = CodecUtils.buildSignedQuery(params, hostGameKey);
        LogUtil.log(content);
        // time
        long timestamp = System.currentTimeMillis();
        // rand
        String nonce = NonceGenerator.generate();

        SignatureBuilder signatureBuilder = new SignatureBuilder(nonce, timestamp,
                hostGameKey, deviceId);

        StringBuilder aesKeys = new StringBuilder();
        aesKeys.append(nonce).append(timestamp).append(deviceId)
                .append(hostGameKey);

        cipher.setKey(aesKeys.toString());
        String signature = signatureBuilder.generateSignature();
        String encoded = cipher.encrypt(content, signature);
        String tidKey = timestamp + "_" + nonce + "_" + orderId;
        String tid = digest.encrypt(tidKey, secretKey);
        return buildParams(encoded, "1", tid, id);
    }
}
