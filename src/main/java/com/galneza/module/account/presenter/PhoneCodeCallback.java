/*
 * Reports the verification-code request from PhonePresenter.sendCode. On success it hands the view
 * the phone number and code returned by the server; otherwise it hands over the server message.
 */
package com.galneza.module.account.presenter;

import com.galneza.data.VerCodeDao;
import com.galneza.d.retrofit.ApiCallback;
import com.galneza.net.model.BaseData;
import com.galneza.utils.LogUtil;

class PhoneCodeCallback extends ApiCallback<VerCodeDao> {
    final PhonePresenter presenter;

    PhoneCodeCallback(PhonePresenter presenter, String tag, String id) {
        super(tag, id);
        this.presenter = presenter;
    }

    @Override
    public void onFinish() {
        LogUtil.log("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<VerCodeDao> data) {
        if (presenter.view != null) {
            if (data.getResult()) {
                presenter.view.onCodeSent(data.getData().getPhone(), data.getData().getVerifiCode());
            } else {
                    presenter.view.onRegisterError(data.getMsg());
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        LogUtil.logError(error);
        if (presenter.view != null) {
            // A transport failure takes the same onRegisterError path as a server rejection,
            // passing the throwable's message.
            presenter.view.onRegisterError(error.getMessage());
        }
    }
}
