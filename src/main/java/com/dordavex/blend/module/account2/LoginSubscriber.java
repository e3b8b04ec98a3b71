/*
 * Handles the reply to LoginPresenter.login on the main thread. The reply is logged first. A
 * positive result then passes the full response to the view's onRequestResult, and any other
 * result passes only its message to onError.
 */
package com.dordavex.blend.module.account2;

import com.dordavex.blend.api.dao.LoginData;
import com.dordavex.blend.api.network.model.BaseData;
import com.dordavex.blend.utils.Logger;

import rx.Subscriber;

class LoginSubscriber extends Subscriber<BaseData<LoginData>> {
    final LoginPresenter presenter;

    LoginSubscriber(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        Logger.log("onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        // A stream error is not logged here and goes straight to the view as the exception
        // message.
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
