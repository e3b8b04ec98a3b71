/*
 * Singleton that sends the initialization request. It builds MODE_SIGNED params without a uid and
 * posts them through FormMapApi.postForm to the URL for id 1.
 */
package com.galneza.network;

import com.galneza.net.api.FormMapApi;
import com.galneza.d.retrofit.CallWrapper;
import com.galneza.d.retrofit.RetrofitProvider;
import com.galneza.net.model.RemoteConfig;

import java.util.HashMap;
import java.util.Map;

public class InitRequest extends BaseRequest {

    FormMapApi service = null;
    static InitRequest instance;

    private InitRequest() {
        service = RetrofitProvider.getInstance().getRetrofit(1).create(FormMapApi.class);
    }

    public static InitRequest getInstance() {

        if (instance == null) {
            // Locks on LoginRequest.class, the same monitor the other request singletons use, so
            // their first creations run one at a time.
            synchronized (LoginRequest.class) {
                if (instance == null) {
                    instance = new InitRequest();
                }
            }
        }
        return instance;

    }


    public CallWrapper<RemoteConfig> requestInit(String userName, String authStr, HashMap<String, Object> dataMap) {
        Map<String, String> params = buildParams(null, MODE_SIGNED, userName, authStr, dataMap);
        return service.postForm(BaseUrlManager.getInstance().getUrl(1), params);
    }

}
