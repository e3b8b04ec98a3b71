/*
 * Abstract callback that a caller subclasses with a concrete type argument. The constructor reads
 * that argument by reflection so Gson can later parse the decrypted JSON into it. The stored tag
 * and key are read back as the host key and sdkTag when the response body is decrypted. The status
 * hooks do nothing by default, except onUnauthorized, which logs.
 */
package com.galneza.d.retrofit;

import com.galneza.net.model.BaseData;
import com.galneza.utils.LogUtil;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Response;

public abstract class ApiCallback<T>
{
    private String key;
    private String tag;
    private Type type;

    public ApiCallback(String tag, String key)
    {
        this.tag = tag;
        this.key = key;
        // Works only when the runtime class directly extends ApiCallback with a concrete argument,
        // e.g. new ApiCallback<User>(t, k){}. A raw subclass makes the ParameterizedType cast
        // throw ClassCastException.
        Type superClass = getClass().getGenericSuperclass();
        this.type = ((ParameterizedType) superClass).getActualTypeArguments()[0];
    }

    // ////////////////////////////////////////////////////////////////////////////////
    // 接口回调基类 提供了方法，暂未定义，留待子类继承使用
    // ////////////////////////////////////////////////////////////////////////////////
    public abstract void onSuccess(BaseData<T> result);

    public abstract void onFailure(Throwable error);

    public abstract void onFinish();

    public void onClientError(Response<?> response)
    {

    }

    public void onServerError(Response<?> response)
    {

    }

    public void onUnauthorized(Response<?> response)
    {
        LogUtil.log("身份认证异常");
    }

    public void onNetworkError(IOException exception)
    {

    }

    public String getTag()
    {
        return tag;
    }

    public String getKey()
    {
        return key;
    }

    public Type getResponseType()
    {
        return type;
    }
}
