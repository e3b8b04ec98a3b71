/*
 * Declares Retrofit form-POST endpoints whose target URL is given on each call through @Url. Two
 * methods send the same nine fixed fields, with the signed payload in _datas and its signature in
 * _sign. One method sends a field map built by the caller. Every call returns a CallWrapper of
 * RemoteConfig, which the Retrofit instance's response converter decodes.
 */
package com.galneza.net.api;

import java.util.Map;

import com.galneza.d.retrofit.CallWrapper;
import com.galneza.net.model.RemoteConfig;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface FormApi {
    //通用表单签名提交
    @FormUrlEncoded
    @POST
    CallWrapper<RemoteConfig> postSigned(
            @Url String url,
            @Field("_appId") String _appId,
            @Field("_sign") String sign,
            @Field("_datas") String datas,
            @Field("_type") String type,
            @Field("_device") String device,
            @Field("_version") String version,
            @Field("_timeStamp") String timeStamp,
            @Field("_sdkVersion") String sdkVersion,
            @Field("_platform") String platform
    );

    //通用表单签名提交-Alt
    @FormUrlEncoded
    @POST
    CallWrapper<RemoteConfig> postSignedAlt(
            @Url String url,
            @Field("_appId") String _appId,
            @Field("_sign") String sign,
            @Field("_datas") String datas,
            @Field("_type") String type,
            @Field("_device") String device,
            @Field("_version") String version,
            @Field("_timeStamp") String timeStamp,
            @Field("_sdkVersion") String sdkVersion,
            @Field("_platform") String platform
    );

    //通用表单提交-Map
    @FormUrlEncoded
    @POST
    CallWrapper<RemoteConfig> postForm(@Url String url, @FieldMap Map<String, String> body);
}
