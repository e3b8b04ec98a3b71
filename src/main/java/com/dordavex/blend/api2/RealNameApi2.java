/*
 * Declares Retrofit endpoints for login and real-name status. Both post a form-encoded body to a
 * caller-supplied URL with the timestamp and SDK version fields and no uid, and return an RxJava
 * Observable of BaseData that sends the request when subscribed.
 */
package com.dordavex.blend.api2;

import com.dordavex.blend.api.network.model.BaseData;
import com.dordavex.blend.api.dao.LoginData;
import com.dordavex.blend.api.dao.UserInfo2;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface RealNameApi2 {

    /**
     * Sends app id, sign, datas, type, device, version, timestamp, SDK version and platform. The
     * reply is converted as BaseData<LoginData>, and a null argument is left out of the form body.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseData<LoginData>> requestLogin(@Url String url,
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
     * Same nine fields as requestLogin. The response is read as BaseData<UserInfo2>, so its
     * payload must match that type for conversion.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseData<UserInfo2>> requestRealNameStatus(@Url String url,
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
