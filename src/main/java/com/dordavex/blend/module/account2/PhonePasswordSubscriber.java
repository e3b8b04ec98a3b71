/*
 * Serves PhoneAccountPresenter.openPageWithParams. It carries the code given to that call and
 * turns the RegData reply, on the main thread, into exactly one view call: onCredentialsChanged or
 * onError.
 */
package com.dordavex.blend.module.account2;

import com.dordavex.blend.api.dao.RegData;
import com.dordavex.blend.api.network.model.BaseData;
import com.dordavex.blend.utils.Logger;

import rx.Subscriber;

/**
 * Reports the password request; on success a fixed message, the returned user name and the SMS
 * code go to the view.
 */
class PhonePasswordSubscriber extends Subscriber<BaseData<RegData>> {
    final PhoneAccountPresenter presenter;
    /**
     * Held from the call, because the success path takes only the user name from the response.
     */
    final String code;

    PhonePasswordSubscriber(PhoneAccountPresenter presenter, String code) {
        this.presenter = presenter;
        this.code = code;
    }


    @Override
    public void onCompleted() {
        Logger.log("onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        Logger.logError(e);
        presenter.view.onError(e.getMessage());
    }

    @Override
    public void onNext(BaseData<RegData> verifyCodeDataBaseData) {
        handleResponse(verifyCodeDataBaseData);
    }

    public void handleResponse(BaseData<RegData> response) {
        Logger.logResponse(response);
        if (response.isResult()) {
            // This assumes getData is non-null whenever isResult is true.
            presenter.view.onCredentialsChanged("手机注册成功，验证码为密码，请妥善保管", response.getData().getUserName(), code);
        } else {
            presenter.view.onError(response.getMsg());
        }
    }

}
