/*
 * Forgot-password presenter: a verify-code request for an account and phone, a validity check,
 * error text, and a LoginData reply.
 */
package com.dordavex.blend.module.account.view;

import com.dordavex.blend.api.dao.LoginData;
import com.dordavex.blend.api.network.model.BaseData;
import com.dordavex.blend.module.ResultListener;

public interface ForgotPasswordPresenter extends ResultListener<ForgotPasswordView> {

    void onVerifyCode(String account, String phone);

    void onError(String err);

    boolean isValid();

    void onRequestResult(BaseData<LoginData> baseData);
}
