/*
 * Receives the outcome of HttpClient2.post: a parsed Response, or the Call and the IOException
 * that ended it.
 */
package com.galretec.sdk.http;

import java.io.IOException;

import okhttp3.Call;

/**
 * Result of an HttpClient2 request, delivered on the main thread.
 */
public interface HttpCallback<T> {
    void onSuccess(T response);

    void onFailure(Call call, IOException e);
}
