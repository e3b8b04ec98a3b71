/*
 * Base class for the request singletons. The constructor gets a RequestSigner from ParamsBuilder,
 * and buildParams turns the caller's user name, auth string and data map into the signed form
 * parameters that subclasses send to a URL from BaseUrlManager.
 */
package com.galneza.network;

import android.text.TextUtils;

import com.galneza.d.retrofit.DefaultRequestSigner;
import com.galneza.d.retrofit.ParamsBuilder;
import com.galneza.d.retrofit.RequestSigner;

import java.util.HashMap;
import java.util.Map;

abstract class BaseRequest {

    public static final int MODE_PLAIN = 0;
    public static final int MODE_SIGNED = 1;

    protected RequestSigner api = null;

    public BaseRequest() {
        api = ParamsBuilder.getInstance().createInstance(DefaultRequestSigner.class);
    }

    protected Map<String, String> buildParams(String uid, int mode, String userName, String authStr, HashMap<String, Object> dataMap) {
        Map<String, String> params = null;
        try {
            // MODE_SIGNED picks sign or signWithUid. Every other mode, MODE_PLAIN included, falls
            // to the default branch and the Type1 variants. A null or empty uid picks the variant
            // without uid.
            switch (mode) {
                default: {
                    if (TextUtils.isEmpty(uid)) {
                        params = api.signType1("", userName, authStr, dataMap);
                    } else
                        params = api.signWithUidType1(uid, "", userName, authStr, dataMap);

                }
                break;
                case MODE_SIGNED: {
                    if (TextUtils.isEmpty(uid)) {
                        params = api.sign("", userName, authStr, dataMap);
                    } else
                        params = api.signWithUid(uid, "", userName, authStr, dataMap);
                }
                break;
            }

        } catch (Exception e) {
            // A signing failure is only logged, so the caller gets null params back.
            e.printStackTrace();
        }
        return params;
    }
}
