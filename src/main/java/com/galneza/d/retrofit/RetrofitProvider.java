/*
 * Creates and caches one Retrofit instance per type code on first request. DEFAULT_TYPE uses the
 * custom Gson converter and ExecutorCallAdapterFactory, so its services may return CallWrapper.
 * TIMEOUT_TYPE uses a client with a 60-second connect timeout and retry on connection failure, the
 * standard Gson converter and no custom adapter, so CallWrapper return types do not work there. An
 * unknown type gets a default-style instance.
 */
package com.galneza.d.retrofit;

import android.util.SparseArray;

import com.galneza.net.converter.GsonConverterFactory2;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitProvider
{
    /**
     * Created on the first getInstance call, with a second null check inside the class lock.
     */
    private static RetrofitProvider instance = null;
    public static final int DEFAULT_TYPE = 1;
    public static final int TIMEOUT_TYPE = 2;
    /**
     * Keyed by type code; sized for the two known types but grows if other codes are requested.
     */
    private SparseArray<Retrofit> retrofits = new SparseArray<>(2);

    public static RetrofitProvider getInstance()
    {
        if (instance == null)
        {
            synchronized (RetrofitProvider.class)
            {
                if (instance == null)
                {
                    instance = new RetrofitProvider();
                }
            }
        }
        return instance;
    }

    private Retrofit createDefaultRetrofit()
    {
        Retrofit retrofit = null;
        retrofit = new Retrofit.Builder()
                .baseUrl("http://api.gamesdk.example")
                .addConverterFactory(GsonConverterFactory2.create())
                .addCallAdapterFactory(new ExecutorCallAdapterFactory())
                .build();
        return retrofit;
    }

    private Retrofit createTimeoutRetrofit()
    {
        Retrofit retrofit = null;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);// 设置出现错误进行重新连接。
        retrofit = new Retrofit.Builder()
                .baseUrl("http://api.gamesdk.example")
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }

    public Retrofit getRetrofit(int type)
    {
        // A cached instance is returned as-is, and a new one is built only when the lookup finds
        // nothing.
        Retrofit retrofit = retrofits.get(type);
        if (retrofit == null)
        {
            switch (type)
            {
                case DEFAULT_TYPE:
                    retrofit = createDefaultRetrofit();
                    break;
                case TIMEOUT_TYPE:
                    retrofit = createTimeoutRetrofit();
                    break;
                default:
                    // e.g. type 7 builds a default-style instance and caches it under 7, separate
                    // from the one under 1.
                    retrofit = createDefaultRetrofit();
                    break;
            }
            retrofits.put(type, retrofit);
        }
        return retrofit;
    }

}
