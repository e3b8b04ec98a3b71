/*
 * Singleton for account endpoints. Every method builds params with the inherited buildParams and
 * passes them, with the URL BaseUrlManager gives for a fixed id, to the matching MainApi method.
 * Only collectUserExt passes a uid, and only findSecurityQuestion uses MODE_SIGNED. The rest use
 * MODE_PLAIN, which selects the Type1 signer methods.
 */
package com.galneza.network;

import com.galneza.net.api.MainApi;
import com.galneza.d.retrofit.CallWrapper;
import com.galneza.d.retrofit.RetrofitProvider;
import com.galneza.net.model.RemoteConfig;

import java.util.HashMap;
import java.util.Map;

public class UserRequest extends BaseRequest {
    MainApi service = null;
    static UserRequest instance;

    private UserRequest() {
        service = RetrofitProvider.getInstance().getRetrofit(1).create(MainApi.class);
    }

    public static UserRequest getInstance() {

        if (instance == null) {
            // Shares the LoginRequest.class monitor with the other request singletons during first
            // creation.
            synchronized (LoginRequest.class) {
                if (instance == null) {
                    instance = new UserRequest();
                }
            }
        }
        return instance;
    }


    public CallWrapper<RemoteConfig> collectUserExt(String uid, String userName, String authStr, HashMap<String, Object> dataMap) {
        // A non-empty uid selects signWithUidType1, and a null or empty one falls back to
        // signType1. Id 9 maps to a V7 path, unlike the V9 account endpoints.
        Map<String, String> params = buildParams(uid, MODE_PLAIN, userName, authStr, dataMap);
        return service.collectUserExt(BaseUrlManager.getInstance().getUrl(9), params);
    }


    public CallWrapper<RemoteConfig> findPassword(String userName, String authStr, HashMap<String, Object> dataMap) {
        Map<String, String> params = buildParams(null, MODE_PLAIN, userName, authStr, dataMap);
        return service.findPassword(BaseUrlManager.getInstance().getUrl(6), params);
    }


    public CallWrapper<RemoteConfig> findSecurityQuestion(String userName, String authStr, HashMap<String, Object> dataMap) {
        // MODE_SIGNED selects sign instead of signType1, unlike the other methods here.
        Map<String, String> params = buildParams(null, MODE_SIGNED, userName, authStr, dataMap);
        return service.findSecurityQuestion(BaseUrlManager.getInstance().getUrl(7), params);
    }



    public CallWrapper<RemoteConfig> answerChangePassword(String userName, String authStr, HashMap<String, Object> dataMap) {
        Map<String, String> params = buildParams(null, MODE_PLAIN, userName, authStr, dataMap);
        return service.answerChangePassword(BaseUrlManager.getInstance().getUrl(8), params);
    }


    public CallWrapper<RemoteConfig> register(String userName, String authStr, HashMap<String, Object> dataMap) {

        Map<String, String> params = buildParams(null, MODE_PLAIN, userName, authStr, dataMap);
        return service.register(BaseUrlManager.getInstance().getUrl(3), params);
    }
    /*------注册账号2---------*/

    public CallWrapper<RemoteConfig> registerAlt(String userName, String authStr, HashMap<String, Object> dataMap) {
        // Identical to register: same mode, same MainApi.register call and same id 3. The phone
        // registration endpoint is id 4, which only phoneRegister uses.
        Map<String, String> params = buildParams(null, MODE_PLAIN, userName, authStr, dataMap);
        return service.register(BaseUrlManager.getInstance().getUrl(3), params);
    }

    public CallWrapper<RemoteConfig> phoneRegister(String userName, String authStr, HashMap<String, Object> dataMap) {
        Map<String, String> params = buildParams(null, MODE_PLAIN, userName, authStr, dataMap);
        return service.phoneRegister(BaseUrlManager.getInstance().getUrl(4), params);
    }

    public CallWrapper<RemoteConfig> getCode(String userName, String authStr, HashMap<String, Object> dataMap) {

        Map<String, String> params = buildParams(null, MODE_PLAIN, userName, authStr, dataMap);
        return service.getCode(BaseUrlManager.getInstance().getUrl(5), params);
    }

    public CallWrapper<RemoteConfig> idcardValidation(String userName, String authStr, HashMap<String, Object> dataMap) {
        Map<String, String> params = buildParams(null, MODE_PLAIN, userName, authStr, dataMap);
        return service.idcardValidation(BaseUrlManager.getInstance().getUrl(22), params);
    }


    public CallWrapper<RemoteConfig> boundPhone(String userName, String authStr, HashMap<String, Object> dataMap) {

        Map<String, String> params = buildParams(null, MODE_PLAIN, userName, authStr, dataMap);
        // boundPhone and getCodeBoundPhone use ids 24 and 25, both built under the User service
        // label.
        return service.boundPhone(BaseUrlManager.getInstance().getUrl(24), params);
    }

    public CallWrapper<RemoteConfig> getCodeBoundPhone(String userName, String authStr, HashMap<String, Object> dataMap) {

        Map<String, String> params = buildParams(null, MODE_PLAIN, userName, authStr, dataMap);
        return service.getCodeBoundPhone(BaseUrlManager.getInstance().getUrl(25), params);
    }

    public CallWrapper<RemoteConfig> randRegister(String userName, String authStr, HashMap<String, Object> dataMap) {
        Map<String, String> params = buildParams(null, MODE_PLAIN, userName, authStr, dataMap);
        // Id 38 is built on a fixed host inside getUrl, so this call does not follow nextHost,
        // nextGroup or setHosts.
        return service.randRegister(BaseUrlManager.getInstance().getUrl(38), params);
    }
    

}
