/*
 * Receives the login reply for CachedLoginPresenter.openVerify on the main thread. A positive
 * result passes the whole response to the view's onRequestResult, and a negative result or a
 * stream error sends only a message to onError.
 */
package com.dordavex.blend.module.account2;

import com.dordavex.blend.api.dao.LoginData;
import com.dordavex.blend.api.network.model.BaseData;
import com.dordavex.blend.utils.Logger;

import rx.Subscriber;

class CachedLoginSubscriber extends Subscriber<BaseData<LoginData>> {
    final CachedLoginPresenter presenter;

    CachedLoginSubscriber(CachedLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        Logger.log("onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        // A stream failure reaches the view only as the exception message, which can be null.
        presenter.view.onError(e.getMessage());
    }

    @Override
    public void onNext(BaseData<LoginData> loginDataBaseData) {
        handleResponse(loginDataBaseData);
    }

    public void handleResponse(BaseData<LoginData> response) {
        if (response.isResult()) {
            presenter.view.onRequestResult(response);
        } else {
            presenter.view.onError(response.getMsg());
        }
    }
}
