/*
 * Handles the reply to VerifyCodePresenter.openLoginWithAccount on the main thread. A positive
 * result sends the server message to the view's onAccountSelected, and a negative result or a
 * stream error sends a message to onAccountRemoved.
 */
package com.dordavex.blend.module.account2;

import com.dordavex.blend.api.dao.RegData;
import com.dordavex.blend.api.network.model.BaseData;
import com.dordavex.blend.utils.Logger;

import rx.Subscriber;

class RegisterSubscriber extends Subscriber<BaseData<RegData>> {
    final VerifyCodePresenter presenter;

    RegisterSubscriber(VerifyCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        Logger.log("onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        Logger.logError(e);
        // A stream error is logged first and then reported the same way as a negative result.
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
