/*
 * Declares Retrofit endpoints for password recovery and security questions. Each posts a
 * form-encoded body to a caller-supplied URL with the timestamp and SDK version fields and no uid.
 * Each returns an RxJava Observable of BaseData that sends the request only when subscribed.
 */
package com.dordavex.blend.api2;

import com.dordavex.blend.api.network.model.BaseData;
import com.dordavex.blend.api.dao.RegData;
import com.dordavex.blend.api.dao.SecurityQuestionData;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface PayApi {

    /**
     * Sends app id, sign, datas, type, device, version, timestamp, SDK version and platform. The
     * reply is read as BaseData<RegData>, the same type the register calls use.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseData<RegData>> requestFindPassword(@Url String url,
                                               @Field(ApiKeys.APP_ID_KEY) String appId,
                                               @Field(ApiKeys.SIGN_KEY) String sign,
                                               @Field(ApiKeys.DATAS_KEY) String datas,
                                               @Field(ApiKeys.TYPE_KEY) String type,
                                               @Field(ApiKeys.DEVICE_KEY) String device,
                                               @Field(ApiKeys.VERSION_KEY) String versionCode,
                                               @Field(ApiKeys.TIMESTAMP_KEY) String timestamp,
                                               @Field(ApiKeys.SDK_VERSION_KEY) String sdkVersion,
                                               @Field(ApiKeys.PLATFORM_KEY) String platform);

    /**
     * Same nine fields as requestFindPassword. The response is converted as
     * BaseData<SecurityQuestionData>, whose type argument decides how the body is parsed.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseData<SecurityQuestionData>> requestSecurityQuestions(@Url String url,
                                                                @Field(ApiKeys.APP_ID_KEY) String appId,
                                                                @Field(ApiKeys.SIGN_KEY) String sign,
                                                                @Field(ApiKeys.DATAS_KEY) String datas,
                                                                @Field(ApiKeys.TYPE_KEY) String type,
                                                                @Field(ApiKeys.DEVICE_KEY) String device,
                                                                @Field(ApiKeys.VERSION_KEY) String versionCode,
                                                                @Field(ApiKeys.TIMESTAMP_KEY) String timestamp,
                                                                @Field(ApiKeys.SDK_VERSION_KEY) String sdkVersion,
                                                                @Field(ApiKeys.PLATFORM_KEY) String platform);

    /**
     * Same nine fields again, and the reply is read as BaseData<RegData>, like
     * requestFindPassword. Any answers or new password must travel inside datas, since no other
     * field carries them.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseData<RegData>> requestAnswerChangePassword(@Url String url,
                                                  @Field(ApiKeys.APP_ID_KEY) String appId,
                                                  @Field(ApiKeys.SIGN_KEY) String sign,
                                                  @Field(ApiKeys.DATAS_KEY) String datas,
                                                  @Field(ApiKeys.TYPE_KEY) String type,
                                                  @Field(ApiKeys.DEVICE_KEY) String device,
                                                  @Field(ApiKeys.VERSION_KEY) String versionCode,
                                                  @Field(ApiKeys.TIMESTAMP_KEY) String timestamp,
                                                  @Field(ApiKeys.SDK_VERSION_KEY) String sdkVersion,
                                                  @Field(ApiKeys.PLATFORM_KEY) String platform);
}
