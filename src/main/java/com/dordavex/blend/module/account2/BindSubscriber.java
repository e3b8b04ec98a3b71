/*
 * Receives the reply to the security-answer password change sent by
 * VerifyCodePresenter.openLoginWithCredentials. A positive result sends the server message to the
 * view's onAccountSelected, and a negative result or a stream error sends a message to
 * onAccountRemoved.
 */
package com.dordavex.blend.module.account2;

import com.dordavex.blend.api.dao.RegData;
import com.dordavex.blend.api.network.model.BaseData;
import com.dordavex.blend.utils.Logger;

import rx.Subscriber;

class BindSubscriber extends Subscriber<BaseData<RegData>> {
    /**
     * Only the presenter's view field is used, and it receives each outcome.
     */
    final VerifyCodePresenter presenter;

    BindSubscriber(VerifyCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        Logger.log("onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        Logger.logError(e);

        presenter.view.onAccountRemoved(e.getMessage());
    }

    @Override
    public void onNext(BaseData<RegData> loginDataBaseData) {
        handleResponse(loginDataBaseData);
    }

    public void handleResponse(BaseData<RegData> response) {
        if (response.isResult()) {
            presenter.view.onAccountSelected(response.getMsg());
        } else {
            presenter.view.onAccountRemoved(response.getMsg());
        }
    }
}
