/*
 * Reports the login that follows a random registration. On success the whole reply goes to the
 * view; otherwise onLoginError gets the server or throwable message. Unlike LoginResultCallback,
 * nothing is saved here.
 */
package com.galneza.module.account.presenter;

import com.galneza.data.LoginDao;
import com.galneza.d.retrofit.ApiCallback;
import com.galneza.net.model.BaseData;
import com.galneza.utils.LogUtil;

class RegisterResultCallback extends ApiCallback<LoginDao> {
    final RegisterPresenter presenter;

    RegisterResultCallback(RegisterPresenter presenter, String tag, String id) {
        super(tag, id);
        this.presenter = presenter;
    }

    @Override
    public void onFinish() {
        LogUtil.log("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<LoginDao> data) {
        LogUtil.log(data);
        if (presenter.view != null) {
            if (data.getResult()) {
                presenter.view.onLoginSuccess(data);
            } else {
                presenter.view.onLoginError(data.getMsg());
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // Wraps the throwable in an Exception before logging it.
        LogUtil.log(new Exception(t));
        if (presenter.view != null) {
            presenter.view.onLoginError(t.getMessage());
        }
    }
}
