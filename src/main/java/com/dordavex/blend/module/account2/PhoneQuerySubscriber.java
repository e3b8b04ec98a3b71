/*
 * Receives the verification-code reply for PhoneAccountPresenter.openPage on the main thread. A
 * positive result passes its phone and code to the view's onPasswordChanged, and a negative result
 * or a stream error shows a message through onError.
 */
package com.dordavex.blend.module.account2;

import com.dordavex.blend.api.dao.VerifyCodeData;
import com.dordavex.blend.api.network.model.BaseData;
import com.dordavex.blend.utils.Logger;

import rx.Subscriber;

class PhoneQuerySubscriber extends Subscriber<BaseData<VerifyCodeData>> {
    final PhoneAccountPresenter presenter;

    PhoneQuerySubscriber(PhoneAccountPresenter presenter) {
        this.presenter = presenter;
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
    public void onNext(BaseData<VerifyCodeData> verifyCodeDataBaseData) {
        handleResponse(verifyCodeDataBaseData);
    }

    public void handleResponse(BaseData<VerifyCodeData> response) {
        // Stays null on a negative result, where it is never read.
        VerifyCodeData data = null;
        if (response.isResult()) {
            data = response.getData();
            // This relies on getData being non-null whenever isResult is true.
            presenter.view.onPasswordChanged(data.getPhone(), data.getVerifyCode());
        } else {
            presenter.view.onError(response.getMsg());
        }
    }
}
