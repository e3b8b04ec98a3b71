/*
 * Serializes any request value to a JSON body with Gson for Retrofit.
 */
package com.galneza.net.converter;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

/**
 * Writes a request body as JSON.
 */
final class RequestBodyConverter<T> implements Converter<T, RequestBody> {

    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    @Override
    public RequestBody convert(T value) {
        // A fresh Gson with default settings on each call, so null fields are left out.
        return RequestBody.create(JSON, new Gson().toJson(value));
    }
}
