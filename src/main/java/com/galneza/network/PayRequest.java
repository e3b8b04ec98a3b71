/*
 * Singleton for the pay endpoints. Each method signs the caller's data with the inherited
 * RequestSigner directly, not through buildParams, and always uses a uid variant. It then sends
 * the result through ServiceApi to the URL BaseUrlManager returns for that method's id.
 * getPayConfig, unifiedPay, payVoucher and sjVoucher use postForm, while getVirtualMoney, anewPay
 * and getAndroidConfig use submitForm.
 */
package com.galneza.network;

import com.galneza.net.api.ServiceApi;
import com.galneza.d.retrofit.CallWrapper;
import com.galneza.d.retrofit.RetrofitProvider;
import com.galneza.net.model.RemoteConfig;

import java.util.HashMap;
import java.util.Map;

public class PayRequest extends BaseRequest {

    ServiceApi service = null;
    static PayRequest instance;

    private PayRequest() {
        service = RetrofitProvider.getInstance().getRetrofit(1).create(ServiceApi.class);
    }

    public static PayRequest getInstance() {

        if (instance == null) {
            synchronized (LoginRequest.class) {
                if (instance == null) {
                    instance = new PayRequest();
                }
            }
        }
        return instance;

    }

    public CallWrapper<RemoteConfig> getPayConfig(String uid, String userName, String authStr, HashMap<String, Object> dataMap) {
        Map<String, String> params = null;

        try {
            // The uid variant is used even for an empty uid, and "" + userName turns a null name
            // into the text "null". If signing throws, the exception is only logged and null
            // params are passed on.
            params = api.signWithUid(uid, "", "" + userName, authStr, dataMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Id 10 is built by buildApiUrl, so its host carries the payService and api labels instead
        // of the domain labels.
        return service.postForm(BaseUrlManager.getInstance().getUrl(10), params);
    }

    public CallWrapper<RemoteConfig> unifiedPay(String uid, String userName, String authStr, HashMap<String, Object> dataMap) {
        Map<String, String> params = null;

        try {
            // unifiedPay, sjVoucher, getVirtualMoney, anewPay and getAndroidConfig use the Type1
            // signer. getPayConfig and payVoucher use plain signWithUid.
            params = api.signWithUidType1(uid, "", "" + userName, authStr, dataMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return service.postForm(BaseUrlManager.getInstance().getUrl(36), params);
    }

    public CallWrapper<RemoteConfig> payVoucher(String uid, String userName, String authStr, HashMap<String, Object> dataMap) {
        Map<String, String> params = null;

        try {
            params = api.signWithUid(uid, "", "" + userName, authStr, dataMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return service.postForm(BaseUrlManager.getInstance().getUrl(23), params);
    }

    public CallWrapper<RemoteConfig> sjVoucher(String uid, String userName, String authStr, HashMap<String, Object> dataMap) {
        Map<String, String> params = null;

        try {
            params = api.signWithUidType1(uid, "", "" + userName, authStr, dataMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return service.postForm(BaseUrlManager.getInstance().getUrl(26), params);
    }


    public CallWrapper<RemoteConfig> getVirtualMoney(String uid, String userName, String authStr, HashMap<String, Object> dataMap) {
        Map<String, String> params = null;

        try {
            params = api.signWithUidType1(uid, "", "" + userName, authStr, dataMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Id 15 is a service URL under payService, and this call goes through submitForm rather
        // than postForm.
        return service.submitForm(BaseUrlManager.getInstance().getUrl(15), params);
    }


    public CallWrapper<RemoteConfig> anewPay(String uid, String userName, String authStr, HashMap<String, Object> dataMap) {
        Map<String, String> params = null;

        try {
            params = api.signWithUidType1(uid, "", "" + userName, authStr, dataMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return service.submitForm(BaseUrlManager.getInstance().getUrl(37), params);
    }

    public CallWrapper<RemoteConfig> getAndroidConfig(String uid, String userName, String authStr, HashMap<String, Object> dataMap) {
        Map<String, String> params = null;

        try {
            params = api.signWithUidType1(uid, "", "" + userName, authStr, dataMap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The path for id 39 already starts with "/V9", which buildServiceUrl appends directly
        // after the host.
        return service.submitForm(BaseUrlManager.getInstance().getUrl(39), params);
    }
}
