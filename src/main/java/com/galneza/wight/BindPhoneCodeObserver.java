/*
 * Receives the reply to the request for a phone-binding verification code and writes the outcome
 * into the owning RealNameDialog's toast text view; onFinish only logs.
 */
package com.galneza.wight;

import com.galneza.d.retrofit.ApiCallback;
import com.galneza.net.model.BaseData;
import com.galneza.utils.LogUtil;

class BindPhoneCodeObserver extends ApiCallback<String> {

    final RealNameDialog dialog;

    BindPhoneCodeObserver(RealNameDialog dialog, String token, String sk) {
        super(token, sk);

        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        LogUtil.debug("onCompleted");

    }

    @Override
    public void onSuccess(BaseData<String> retBean) {
        LogUtil.info(retBean.toString());
        // Both outcomes show the server message, so the user sees the server's wording whether or
        // not the code was sent.
        if (retBean.getResult()) {
            dialog.toastText.setText(retBean.getMsg());
        } else {
            dialog.toastText.setText(retBean.getMsg());
        }
    }

    @Override
    public void onFailure(Throwable e) {
        LogUtil.error(e);
        dialog.toastText.setText(e.getMessage());
    }
}
