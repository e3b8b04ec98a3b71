/*
 * Wraps a Retrofit Call so that results reach an ApiCallback through an ExecutorCallback on the
 * given executor. Besides forwarding cancel, enqueue and clone, it holds the ciphers and the
 * device and session secrets used by decryptBody. ExecutorCallback calls decryptBody to turn a
 * RemoteConfig body into plain JSON. decryptBody opens the config token with the session token,
 * splits it into a time value and a nonce, rebuilds the same signature and key that
 * DefaultRequestSigner builds for requests, and decrypts the host field with them.
 */
package com.galneza.d.retrofit;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.galneza.net.model.RemoteConfig;
import com.galneza.crypto.CipherAlgorithm;
import com.galneza.crypto.CipherFactory;
import com.galneza.crypto.SecretKeys;
import com.galneza.net.security.SignatureBuilder;
import com.galneza.utils.LogUtil;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;
import java.util.concurrent.Executor;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import retrofit2.Call;

final class ExecutorCall<T> implements CallWrapper<T> {
    private final Call<T> call;
    final Executor callbackExecutor;
    private String deviceId;
    private String sessionToken;
    /**
     * encryptor is re-keyed inside decryptBody, so decryptBody calls on one instance must not
     * overlap.
     */
    private CipherAlgorithm decryptor = null;
    private CipherAlgorithm encryptor = null;
    /**
     * Package-visible so ExecutorCallback can parse decrypted JSON with it.
     */
    Gson gson;

    ExecutorCall(Call<T> call, Executor callbackExecutor) {
        this.call = call;
        this.callbackExecutor = callbackExecutor;
        deviceId = SecretKeys.getInstance().getKey();
        sessionToken = SecretKeys.getInstance().getFirstPart();
        decryptor = CipherFactory.getInstance().getCipher(3);
        encryptor = CipherFactory.getInstance().getCipher(4);
        gson = new Gson();
    }

    /**
     * The failure is always handed to the callback executor, never run on the calling thread.
     */
    final void notifyFailure(Throwable throwable, ApiCallback callback) {
        callbackExecutor.execute(new ThrowableDelivery(this, callback, throwable));
    }

    /**
     * Returns null when the time or nonce part of the token is empty. An empty sdkTag selects the
     * plain signature; a non-empty one selects the token signature and appends sdkTag to the key.
     * Checked crypto exceptions propagate to ExecutorCallback, which logs them.
     */
    String decryptBody(RemoteConfig config, String hostGameKey, String sdkTag) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String u = config.getToken();
        String aesKey = decryptor.decrypt(u, sessionToken);
        String d = null;
        // The decrypted token is read as "<time>_<nonce>", e.g. "1000_ab" gives orderId "1000" and
        // nonce "ab".
        String[] keys = aesKey.split("_");
        if (keys.length > 0) {
            String orderId = keys[0];
            String nonce = keys[1];
            String myNonce = null;

            StringBuilder aesKeys = new StringBuilder();
            if (TextUtils.isEmpty(sdkTag) && !TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(nonce)) {
                // orderId is parsed as the timestamp, so a non-numeric first segment throws
                // NumberFormatException, which ExecutorCallback catches and logs.
                SignatureBuilder signatureBuilder = new SignatureBuilder(nonce, Long.parseLong(orderId), hostGameKey, deviceId);
                myNonce = signatureBuilder.generateSignature();

                aesKeys.
                append(nonce).
                append(orderId).
                append(deviceId).
                append(hostGameKey);
            } else if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(nonce)) {
                SignatureBuilder signatureBuilder = new SignatureBuilder(nonce, Long.parseLong(orderId), hostGameKey, deviceId, sdkTag);
                myNonce = signatureBuilder.generateSignatureWithToken();

                aesKeys.
                append(nonce).
                append(orderId).
                append(deviceId).
                append(hostGameKey).
                append(sdkTag);
            } else {
                return d;
            }

            String secret = aesKeys.toString();
            String signature = myNonce;
            // The encrypted payload is carried in the config's host field.
            String encoded = config.getHost();

            encryptor.setKey(secret);
            d = encryptor.decrypt(encoded, signature);
            LogUtil.logValue(d);
        }
        return d;
    }

    @Override
    public void cancel() {
        call.cancel();
    }

    @Override
    public <R> void enqueue(final ApiCallback<R> callback) {
        // With a null callback the request is never sent.
        if (callback == null)
            return;
        call.enqueue(new ExecutorCallback(this, callback));
    }

    @Override
    public CallWrapper<T> cloneCall() {
        // Re-runs the constructor, so the secrets and ciphers are fetched again for the clone.
        return new ExecutorCall<T>(call.clone(), callbackExecutor);
    }

    @Override
    public Object clone()
    {
        return cloneCall();
    }

}
