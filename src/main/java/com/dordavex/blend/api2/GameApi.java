/*
 * Declares Retrofit endpoints for game data: config, pay channels, notices, version checks,
 * announcements, server lists, feedback and plugins. Every call posts a form-encoded body to a URL
 * the caller supplies and returns an RxJava Observable of BaseData, and the request is sent only
 * when that Observable is subscribed. Unlike the register calls, these send _uid in place of the
 * timestamp and SDK version fields. The shared fields are app id, sign, datas, type, device,
 * version, uid and platform, keyed by ApiKeys constants.
 */
package com.dordavex.blend.api2;

import com.dordavex.blend.api.network.model.BaseData;
import com.dordavex.blend.api.dao.OrderData;
import com.dordavex.blend.api.dao.OrderRequest;
import com.dordavex.blend.api.dao.PayChannel;
import com.dordavex.blend.api.dao.PlatformData;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface GameApi {

    /**
     * The config comes back as BaseData<String>, so any structure inside the payload is left to
     * the caller to parse. Arguments are added to the form body in parameter order, and a null
     * argument is left out rather than sent empty.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseData<String>> requestConfig(@Url String url,
                                               @Field(ApiKeys.APP_ID_KEY) String appId,
                                               @Field(ApiKeys.SIGN_KEY) String sign,
                                               @Field(ApiKeys.DATAS_KEY) String datas,
                                               @Field(ApiKeys.TYPE_KEY) String type,
                                               @Field(ApiKeys.DEVICE_KEY) String device,
                                               @Field(ApiKeys.VERSION_KEY) String versionCode,
                                               @Field(ApiKeys.UID_KEY) String uid,
                                               @Field(ApiKeys.PLATFORM_KEY) String platform);

    /**
     * The only call here with extra fields. Four of them are named by string literals instead of
     * ApiKeys constants. "_asVersion" has the same text as ApiKeys.AS_VERSION_KEY, so either
     * spelling yields the same form key. The response type argument is a list, so the payload is
     * converted into a List of PayChannel.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseData<List<PayChannel>>> requestPayChannels(@Url String url,
                                                           @Field(ApiKeys.APP_ID_KEY) String appId,
                                                           @Field(ApiKeys.SIGN_KEY) String sign,
                                                           @Field(ApiKeys.DATAS_KEY) String datas,
                                                           @Field(ApiKeys.TYPE_KEY) String type,
                                                           @Field(ApiKeys.DEVICE_KEY) String device,
                                                           @Field(ApiKeys.VERSION_KEY) String versionCode,
                                                           @Field(ApiKeys.UID_KEY) String uid,
                                                           @Field(ApiKeys.PLATFORM_KEY) String platform,
                                                           @Field("_rhappid") String rhappid,
                                                           @Field("_rhsdk") String rhsdk,
                                                           @Field("_isrh") String isrh,
                                                           @Field("_asVersion") String asVersion);

    /**
     * Sends the same eight fields as requestConfig, and the notice payload likewise comes back as
     * BaseData<String> for the caller to interpret.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseData<String>> requestNotice(@Url String url,
                                               @Field(ApiKeys.APP_ID_KEY) String appId,
                                               @Field(ApiKeys.SIGN_KEY) String sign,
                                               @Field(ApiKeys.DATAS_KEY) String datas,
                                               @Field(ApiKeys.TYPE_KEY) String type,
                                               @Field(ApiKeys.DEVICE_KEY) String device,
                                               @Field(ApiKeys.VERSION_KEY) String versionCode,
                                               @Field(ApiKeys.UID_KEY) String uid,
                                               @Field(ApiKeys.PLATFORM_KEY) String platform);

    /**
     * Sends the same eight fields as requestConfig. The result is BaseData<String>, so whatever
     * version data the server returns is left as text here.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseData<String>> requestVersionCheck(@Url String url,
                                                     @Field(ApiKeys.APP_ID_KEY) String appId,
                                                     @Field(ApiKeys.SIGN_KEY) String sign,
                                                     @Field(ApiKeys.DATAS_KEY) String datas,
                                                     @Field(ApiKeys.TYPE_KEY) String type,
                                                     @Field(ApiKeys.DEVICE_KEY) String device,
                                                     @Field(ApiKeys.VERSION_KEY) String versionCode,
                                                     @Field(ApiKeys.UID_KEY) String uid,
                                                     @Field(ApiKeys.PLATFORM_KEY) String platform);

    /**
     * Sends the shared eight fields. The response is converted as BaseData<PlatformData>, so the
     * payload must match that type's shape for conversion to succeed.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseData<PlatformData>> requestAnnouncement(@Url String url,
                                                           @Field(ApiKeys.APP_ID_KEY) String appId,
                                                           @Field(ApiKeys.SIGN_KEY) String sign,
                                                           @Field(ApiKeys.DATAS_KEY) String datas,
                                                           @Field(ApiKeys.TYPE_KEY) String type,
                                                           @Field(ApiKeys.DEVICE_KEY) String device,
                                                           @Field(ApiKeys.VERSION_KEY) String versionCode,
                                                           @Field(ApiKeys.UID_KEY) String uid,
                                                           @Field(ApiKeys.PLATFORM_KEY) String platform);

    /**
     * Sends the shared eight fields. The response is read as BaseData<OrderRequest>; the type
     * argument alone decides how the body is converted.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseData<OrderRequest>> requestServerList(@Url String url,
                                                          @Field(ApiKeys.APP_ID_KEY) String appId,
                                                          @Field(ApiKeys.SIGN_KEY) String sign,
                                                          @Field(ApiKeys.DATAS_KEY) String datas,
                                                          @Field(ApiKeys.TYPE_KEY) String type,
                                                          @Field(ApiKeys.DEVICE_KEY) String device,
                                                          @Field(ApiKeys.VERSION_KEY) String versionCode,
                                                          @Field(ApiKeys.UID_KEY) String uid,
                                                          @Field(ApiKeys.PLATFORM_KEY) String platform);

    /**
     * Sends the shared eight fields, and the reply is BaseData<String>. The feedback content
     * itself travels inside the caller-built datas value, since no other field carries it.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseData<String>> requestFeedback(@Url String url,
                                                 @Field(ApiKeys.APP_ID_KEY) String appId,
                                                 @Field(ApiKeys.SIGN_KEY) String sign,
                                                 @Field(ApiKeys.DATAS_KEY) String datas,
                                                 @Field(ApiKeys.TYPE_KEY) String type,
                                                 @Field(ApiKeys.DEVICE_KEY) String device,
                                                 @Field(ApiKeys.VERSION_KEY) String versionCode,
                                                 @Field(ApiKeys.UID_KEY) String uid,
                                                 @Field(ApiKeys.PLATFORM_KEY) String platform);

    /**
     * Sends the shared eight fields. The response is read as BaseData<OrderData>, so conversion
     * follows that type whatever the method name suggests.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseData<OrderData>> requestPlugins(@Url String url,
                                                   @Field(ApiKeys.APP_ID_KEY) String appId,
                                                   @Field(ApiKeys.SIGN_KEY) String sign,
                                                   @Field(ApiKeys.DATAS_KEY) String datas,
                                                   @Field(ApiKeys.TYPE_KEY) String type,
                                                   @Field(ApiKeys.DEVICE_KEY) String device,
                                                   @Field(ApiKeys.VERSION_KEY) String versionCode,
                                                   @Field(ApiKeys.UID_KEY) String uid,
                                                   @Field(ApiKeys.PLATFORM_KEY) String platform);

}
