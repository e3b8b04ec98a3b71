/*
 * Handles the reply to QuickLoginPresenter.login on the main thread. The reply is logged, then
 * passed whole to onRequestResult on a positive result, or cut down to its message for onError
 * otherwise.
 */
package com.dordavex.blend.module.account2;

import com.dordavex.blend.api.dao.LoginData;
import com.dordavex.blend.api.network.model.BaseData;
import com.dordavex.blend.utils.Logger;

import rx.Subscriber;

class QuickLoginSubscriber extends Subscriber<BaseData<LoginData>> {
    final QuickLoginPresenter presenter;

    QuickLoginSubscriber(QuickLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        Logger.log("onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        // The stream error is wrapped in a new Exception for logging, and the view still gets the
        // original message.
        Logger.logObject(new Exception(e));
        presenter.view.onError(e.getMessage());
    }

    @Override
    public void onNext(BaseData<LoginData> loginDataBaseData) {
        handleResponse(loginDataBaseData);
    }

    public void handleResponse(BaseData<LoginData> response) {
        Logger.logObject(response);
        if (response.isResult()) {
            presenter.view.onRequestResult(response);
        } else {
            presenter.view.onError(response.getMsg());
        }
    }

}
