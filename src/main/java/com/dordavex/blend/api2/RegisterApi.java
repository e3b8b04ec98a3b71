/*
 * Declares one Retrofit endpoint that posts a form-encoded init request to a caller-supplied URL.
 * It returns an RxJava Observable that sends the request on subscription.
 */
package com.dordavex.blend.api2;

import com.dordavex.blend.api.network.model.BaseData;
import com.dordavex.blend.api.dao.InitData;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface RegisterApi {

    /**
     * Sends the timestamp but neither the SDK version nor uid, so its field set differs from every
     * other call. The reply is read as BaseData<InitData>.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseData<InitData>> requestInit(@Url String url,
                                                   @Field(ApiKeys.APP_ID_KEY) String appId,
                                                   @Field(ApiKeys.SIGN_KEY) String sign,
                                                   @Field(ApiKeys.DATAS_KEY) String datas,
                                                   @Field(ApiKeys.TYPE_KEY) String type,
                                                   @Field(ApiKeys.DEVICE_KEY) String device,
                                                   @Field(ApiKeys.VERSION_KEY) String versionCode,
                                                   @Field(ApiKeys.TIMESTAMP_KEY) String timestamp,
                                                   @Field(ApiKeys.PLATFORM_KEY) String platform);

}
