/*
 * Declares one form POST that sends a field map built by the caller to a URL given on each call
 * and returns a CallWrapper of RemoteConfig.
 */
package com.galneza.net.api;

import java.util.Map;

import com.galneza.d.retrofit.CallWrapper;
import com.galneza.net.model.RemoteConfig;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface FormMapApi {
    //通用表单提交-Map
    @FormUrlEncoded
    @POST
    CallWrapper<RemoteConfig> postForm(@Url String url, @FieldMap Map<String, String> body);
}
