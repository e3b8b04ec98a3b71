/*
 * Singleton that sends the login request. Its params are built in MODE_PLAIN, so the Type1 signer
 * method without uid is used, and they are posted with FormApi.postForm to the URL for id 2.
 */
package com.galneza.network;

import com.galneza.net.api.FormApi;
import com.galneza.d.retrofit.CallWrapper;
import com.galneza.d.retrofit.RetrofitProvider;
import com.galneza.net.model.RemoteConfig;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends BaseRequest {

    FormApi service = null;
    static LoginRequest instance;

    private LoginRequest() {
        // Built once from RetrofitProvider's getRetrofit(1), the same call the other request
        // classes make.
        service = RetrofitProvider.getInstance().getRetrofit(1).create(FormApi.class);
    }

    public static LoginRequest getInstance() {

        if (instance == null) {
            synchronized (LoginRequest.class) {
                if (instance == null) {
                    instance = new LoginRequest();
                }
            }
        }
        return instance;

    }


    public CallWrapper<RemoteConfig> requestLogin(String userName, String authStr, HashMap<String, Object> dataMap) {
        Map<String, String> params = buildParams(null, MODE_PLAIN, userName, authStr, dataMap);
        return service.postForm(BaseUrlManager.getInstance().getUrl(2), params);
    }

}
