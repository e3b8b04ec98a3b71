/*
 * Retrofit converter factory that pairs every response type with a Gson TypeAdapter wrapped in
 * JsonBodyConverter, and sends every request body through RequestBodyConverter whatever its type.
 * Instances come only from the static create methods, and the constructor rejects a null Gson. The
 * one Gson is shared by every converter the factory hands out. String conversion keeps the base
 * Converter.Factory behaviour.
 */
package com.dordavex.blend.api.network.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 *
 * 自定义的 json 内容解密 解析 http请求序列化和反序列化 对象实例
 *
 * @see com.dordavex.blend.network.RetrofitManager
 */
public final  class JsonConverterFactory<T> extends Converter.Factory {
    /**
     * Create an instance using a default {@link Gson} instance for conversion.
     */
    public static JsonConverterFactory createDefault() {
        // A Gson with default settings maps fields only by their names and annotations, such as
        // the SerializedName keys on BaseData.
        return create(new Gson());
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static JsonConverterFactory create(Gson gson) {
        return new JsonConverterFactory<>(gson);
    }

    private final Gson gson;

    private String pendingError = null;

    private JsonConverterFactory(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new RequestBodyConverter<>();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {

        // The adapter is resolved here from the declared return type, for example
        // BaseData<String>, so JsonBodyConverter only reads and never inspects types.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new JsonBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations,
                                                Retrofit retrofit) {
        return super.stringConverter(type, annotations, retrofit);
    }
}
