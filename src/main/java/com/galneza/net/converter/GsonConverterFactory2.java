/*
 * A Retrofit converter factory that decodes each response body with Gson through
 * GsonResponseBodyConverter, using a TypeAdapter looked up for the type Retrofit asks for. Request
 * bodies go to a RequestBodyConverter, and string conversion is left to the base
 * Converter.Factory. Build instances with create(), which uses a default Gson, or with
 * create(Gson).
 */
package com.galneza.net.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory2<T> extends Converter.Factory {

    public static GsonConverterFactory2 create() {
        return create(new Gson());
    }

    public static GsonConverterFactory2 create(Gson gson) {
        return new GsonConverterFactory2(gson);
    }

    private final Gson gson;

    private GsonConverterFactory2(Gson gson) {
        // A null Gson is refused at construction, so responseBodyConverter can call
        // gson.getAdapter without checking it.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new RequestBodyConverter<T>();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        // This runs once per service method's response type, so passing a Gson with registered
        // adapters to create(Gson) changes how every response is parsed.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter(gson, adapter);
    }

    private String pathPrefix = null;

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations,
                                                Retrofit retrofit) {
        // Deferring to the base factory leaves @Url and other string parameters to Retrofit's
        // default handling.
        return super.stringConverter(type, annotations, retrofit);
    }
}
