/*
 * Handles the registration reply for PhoneAccountPresenter.openPageWithTitle on the main thread.
 * On a positive result it reports, through onAccountChanged, the phone and password the caller
 * sent rather than values from the response. Otherwise the server or exception message goes to
 * onError.
 */
package com.dordavex.blend.module.account2;

import com.dordavex.blend.api.dao.RegData;
import com.dordavex.blend.api.network.model.BaseData;
import com.dordavex.blend.utils.Logger;

import rx.Subscriber;

class PhoneRegisterSubscriber extends Subscriber<BaseData<RegData>> {
    final PhoneAccountPresenter presenter;
    final String phone;
    /**
     * Held from the request, because the success path reads nothing from the RegData.
     */
    final String password;

    PhoneRegisterSubscriber(PhoneAccountPresenter presenter, String phone, String password) {
        this.presenter = presenter;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void onCompleted() {
        Logger.log("onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        // The error is wrapped in a new Exception only for logging.
        Logger.logObject(new Exception(e));
        presenter.view.onError(e.getMessage());
    }

    @Override
    public void onNext(BaseData<RegData> regDataBaseData) {
        handleResponse(regDataBaseData);
    }

    public void handleResponse(BaseData<RegData> response) {
        Logger.logResponse(response);
        if (response.isResult()) {
            presenter.view.onAccountChanged(phone, password);
        } else {
            presenter.view.onError(response.getMsg());
        }
    }
}
