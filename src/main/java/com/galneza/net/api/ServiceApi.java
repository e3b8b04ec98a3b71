/*
 * Declares reporting and generic form-POST calls. Each call sends a caller-supplied field map to a
 * per-call URL and returns a CallWrapper of RemoteConfig.
 */
package com.galneza.net.api;

import java.util.Map;

import com.galneza.d.retrofit.CallWrapper;
import com.galneza.net.model.RemoteConfig;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ServiceApi {

    //统计上报
    @FormUrlEncoded
    @POST
    CallWrapper<RemoteConfig> reportStatistics(@Url String url, @FieldMap Map<String, String> body);

    //信息同步
    @FormUrlEncoded
    @POST
    CallWrapper<RemoteConfig> syncInfo(@Url String url, @FieldMap Map<String, String> body);

    //角色上报
    @FormUrlEncoded
    @POST
    CallWrapper<RemoteConfig> reportRole(@Url String url, @FieldMap Map<String, String> body);

    //支付上报
    @FormUrlEncoded
    @POST
    CallWrapper<RemoteConfig> reportPayment(@Url String url, @FieldMap Map<String, String> body);

    /**
     * postForm and submitForm have the same signature, and Retrofit sends both as identical
     * requests. Which one a caller uses makes no difference on the wire.
     */
    @FormUrlEncoded
    @POST
    CallWrapper<RemoteConfig> postForm(@Url String url, @FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST
    CallWrapper<RemoteConfig> submitForm(@Url String url, @FieldMap Map<String, String> body);
}
