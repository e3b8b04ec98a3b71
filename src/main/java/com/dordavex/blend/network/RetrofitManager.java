/*
 * Process-wide holder of Retrofit clients keyed by an int type. getInstance lazily creates the
 * single manager, and getRetrofit builds a client the first time a type is requested and caches it
 * in a SparseArray. The primary client signs and decrypts through SignInterceptor and parses with
 * JsonConverterFactory, with a 15 s connect timeout. The secondary client has no interceptor, uses
 * the stock Gson converter and a 60 s timeout. Both return RxJava Observables through the call
 * adapter.
 */
package com.dordavex.blend.network;

import android.util.SparseArray;

import com.dordavex.blend.api.network.converter.JsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * http请求执行器
 */
public class RetrofitManager {

    private static RetrofitManager instance = null;


    /// 按类型缓存的 Retrofit 实例
    private SparseArray<Retrofit> retrofits = new SparseArray<>(2);

    public static RetrofitManager getInstance() {
        // The outer test skips locking once the instance exists. The inner test stops two threads
        // that both saw null from creating two managers.
        if(instance == null ) {
            synchronized (RetrofitManager.class) {
                if( instance == null ) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    /**
     * 构建第一套Retrofit实例
     */
    private Retrofit buildPrimaryRetrofit() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // This interceptor is what hands JsonConverterFactory decrypted JSON rather than the raw
        // encrypted body.
        builder.addInterceptor(new SignInterceptor());
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        return new Retrofit.Builder()
                .baseUrl("http://api.sdk.example")
                .client(builder.build())
                .addConverterFactory(JsonConverterFactory.createDefault())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * 构建第二套Retrofit实例
     */
    private Retrofit buildSecondaryRetrofit() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        return new Retrofit.Builder()
                .baseUrl("http://api.sdk.example")
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
    }


    public static final int TYPE_PRIMARY = 0x01;
    public static final int TYPE_SECONDARY = 0x02;

    /**
     * 获取对应的Retrofit实例，首次获取时构建并缓存
     */
    public Retrofit getRetrofit(int type) {
        Retrofit retrofit =  retrofits.get(type);
        if (retrofit == null ) {
            switch (type) {
                case TYPE_PRIMARY:
                    retrofit = buildPrimaryRetrofit();
                    break;
                case TYPE_SECONDARY:
                    retrofit = buildSecondaryRetrofit();
                    break;
                // Any other type, for example 3, gets a primary-style client, cached under 3 as an
                // instance separate from the one under TYPE_PRIMARY.
                default:
                    retrofit = buildPrimaryRetrofit();
            }
            // Once cached, later calls for the same type return this Retrofit and its OkHttpClient
            // instead of building new ones.
            retrofits.put(type, retrofit);
        }

        return retrofit;
    }

}
