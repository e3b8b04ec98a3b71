/*
 * Callback for the role-data report sent by GameSdk.reportRoleData. It logs the response on
 * success and the error message on failure, and does nothing on finish.
 */
package com.galneza.main;

import com.galneza.d.retrofit.ApiCallback;
import com.galneza.net.model.BaseData;
import com.galneza.utils.LogUtil;

final class RequestCallback extends ApiCallback<String> {
    RequestCallback(String sessionToken, String sdkTag) {
        super(sessionToken, sdkTag);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(BaseData<String> parser) {
        LogUtil.logResponse(parser);
    }

    @Override
    public void onFailure(Throwable t) {
        LogUtil.logError(t.getMessage());
    }
}
