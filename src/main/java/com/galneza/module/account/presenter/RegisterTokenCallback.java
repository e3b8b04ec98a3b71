/*
 * Receives the random-registration reply from RegisterPresenter.randomRegister and gives the new
 * account data to the view.
 */
package com.galneza.module.account.presenter;

import com.galneza.data.RandRegDao;
import com.galneza.d.retrofit.ApiCallback;
import com.galneza.net.model.BaseData;
import com.galneza.utils.LogUtil;

class RegisterTokenCallback extends ApiCallback<RandRegDao> {
    final RegisterPresenter presenter;

    RegisterTokenCallback(RegisterPresenter presenter, String tag, String id) {
        super(tag, id);
        this.presenter = presenter;
    }

    @Override
    public void onFinish() {
        LogUtil.log("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<RandRegDao> data) {
        LogUtil.logData(data);
        if (presenter.view != null) {
            if (data.getResult()) {
                presenter.view.onRandRegSuccess(data.getData());
            } else {
                // A rejected result and a transport failure both fall back to showFastLogin.
                // Neither passes the server or throwable message on.
                presenter.view.showFastLogin();
            }
        }

    }

    @Override
    public void onFailure(Throwable t) {
        LogUtil.logError(t);
        if (presenter.view != null) {
            presenter.view.showFastLogin();
        }
    }
}
