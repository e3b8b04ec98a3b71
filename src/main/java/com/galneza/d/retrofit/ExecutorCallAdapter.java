/*
 * Retrofit adapter that turns each raw Call into an ExecutorCall bound to the callback executor,
 * so service methods can return CallWrapper. responseType tells Retrofit which body type the
 * converter must produce.
 */
package com.galneza.d.retrofit;

import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;

final class ExecutorCallAdapter implements CallAdapter
{
    private final Executor callbackExecutor;
    private final Type responseType;

    ExecutorCallAdapter(Type responseType, Executor callbackExecutor)
    {
        this.responseType = responseType;
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    public Type responseType()
    {
        return responseType;
    }

    /**
     * Unchecked because adapt receives a raw Call; no type check is done here.
     */
    @SuppressWarnings("unchecked")
    public <R> CallWrapper<R> createCall(Call<R> call)
    {
        return new ExecutorCall<R>(call, callbackExecutor);
    }

    @Override
    public Object adapt(Call call)
    {
        return createCall(call);
    }
}
