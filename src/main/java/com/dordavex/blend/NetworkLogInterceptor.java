/*
 * Network-level OkHttp interceptor that logs each request and response as they go over the wire.
 * Its lines are tagged "2" to tell them apart from the application-level lines of
 * RequestLogInterceptor.
 */
package com.dordavex.blend;

import com.dordavex.rh.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class NetworkLogInterceptor implements Interceptor {

    final InitTask owner;
    NetworkLogInterceptor(InitTask owner){
        this.owner = owner;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        LogUtils.debug("request2== " + request.toString());
        Response response = chain.proceed(request);
        LogUtils.debug("response2== " + response.toString());
        return response;
    }
}
