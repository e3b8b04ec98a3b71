/*
 * Supplies ExecutorCallAdapter for service methods that return CallWrapper<X>, using X as the body
 * type and Retrofit's callback executor for delivery.
 */
package com.galneza.d.retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

final class ExecutorCallAdapterFactory extends CallAdapter.Factory
{
    @Override
    public CallAdapter<?> get(Type returnType, Annotation[] annotations, Retrofit retrofit)
    {
        // Returning null lets Retrofit try its other adapter factories for any other return type.
        if (getRawType(returnType) != CallWrapper.class)
            return null;

        if (!(returnType instanceof ParameterizedType))
        {
            throw new IllegalStateException("MyCall must have generic type (e.g., MyCall<ResponseBody>)");
        }
        // e.g. CallWrapper<RemoteConfig> yields RemoteConfig; a wildcard such as ? extends Foo
        // yields Foo.
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);

        final Executor executor = retrofit.callbackExecutor();

        return new ExecutorCallAdapter(responseType, executor);
    }
}
