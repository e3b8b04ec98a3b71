/*
 * Application-level OkHttp interceptor that logs each request before it goes down the chain and
 * the response that comes back, tagged "1". It runs once per call, whereas the network interceptor
 * sees each request actually sent.
 */
package com.dordavex.blend;

import com.dordavex.rh.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class RequestLogInterceptor implements Interceptor {

    final InitTask owner;

    RequestLogInterceptor(InitTask owner){
        this.owner = owner;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        LogUtils.debug("request1== " + request.toString());
        Response response = chain.proceed(request);
        LogUtils.debug("response1== " + response.toString());
        return response;
    }
}
