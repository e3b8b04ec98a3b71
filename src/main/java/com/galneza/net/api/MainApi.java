/*
 * Declares the account, verification, password and payment form-POST calls. Every call takes its
 * full URL through @Url and its fields as one map built by the caller. Every call is decoded into
 * RemoteConfig, so each endpoint's reply has to fit the same one-letter-key model. Because the
 * bodies are plain maps, the interface adds no signing or encryption itself, and any such fields
 * must already be in the map.
 */
package com.galneza.net.api;

import java.util.Map;

import com.galneza.d.retrofit.CallWrapper;
import com.galneza.net.model.RemoteConfig;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface MainApi {
    //检查更新
    @FormUrlEncoded
    @POST()
    CallWrapper<RemoteConfig> checkUpdate(@Url String url, @FieldMap Map<String, String> body);

    //登陆
    @FormUrlEncoded
    @POST()
    CallWrapper<RemoteConfig> login(@Url String url, @FieldMap Map<String, String> body);

    //简易注册
    @FormUrlEncoded
    @POST()
    CallWrapper<RemoteConfig> quickRegister(@Url String url, @FieldMap Map<String, String> body);

    //上传信息
    @FormUrlEncoded
    @POST()
    CallWrapper<RemoteConfig> uploadInfo(@Url String url, @FieldMap Map<String, String> body);

    //验证码
    @FormUrlEncoded
    @POST()
    CallWrapper<RemoteConfig> requestVerificationCode(@Url String url, @FieldMap Map<String, String> body);

    //注册
    @FormUrlEncoded
    @POST()
    CallWrapper<RemoteConfig> register(@Url String url, @FieldMap Map<String, String> body);

    //游戏验证码
    @FormUrlEncoded
    @POST()
    CallWrapper<RemoteConfig> requestGameVerificationCode(@Url String url, @FieldMap Map<String, String> body);

    //修改登陆密码
    @FormUrlEncoded
    @POST()
    CallWrapper<RemoteConfig> changePassword(@Url String url, @FieldMap Map<String, String> body);

    //重置密码
    @FormUrlEncoded
    @POST()
    CallWrapper<RemoteConfig> resetPassword(@Url String url, @FieldMap Map<String, String> body);

    //充值
    @FormUrlEncoded
    @POST()
    CallWrapper<RemoteConfig> recharge(@Url String url, @FieldMap Map<String, String> body);

    //退款
    @FormUrlEncoded
    @POST()
    CallWrapper<RemoteConfig> refund(@Url String url, @FieldMap Map<String, String> body);

    /**
     * This method and the ones below it follow the same contract as those above. The map is
     * form-encoded key by key as given, and the reply is read as RemoteConfig.
     */
    @FormUrlEncoded
    @POST
    CallWrapper<RemoteConfig> collectUserExt(@Url String url, @FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST
    CallWrapper<RemoteConfig> findPassword(@Url String url, @FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST
    CallWrapper<RemoteConfig> findSecurityQuestion(@Url String url, @FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST
    CallWrapper<RemoteConfig> answerChangePassword(@Url String url, @FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST
    CallWrapper<RemoteConfig> phoneRegister(@Url String url, @FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST
    CallWrapper<RemoteConfig> getCode(@Url String url, @FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST
    CallWrapper<RemoteConfig> idcardValidation(@Url String url, @FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST
    CallWrapper<RemoteConfig> boundPhone(@Url String url, @FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST
    CallWrapper<RemoteConfig> getCodeBoundPhone(@Url String url, @FieldMap Map<String, String> body);

    /**
     * The map's iteration order decides the order of the form fields, and a HashMap gives no fixed
     * order.
     */
    @FormUrlEncoded
    @POST
    CallWrapper<RemoteConfig> randRegister(@Url String url, @FieldMap Map<String, String> body);
}
