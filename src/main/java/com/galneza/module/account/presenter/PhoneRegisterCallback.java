/*
 * Handles the phone-and-password registration reply from PhonePresenter.registerByPhone. On
 * success it returns the submitted phone and password to the view; otherwise it sends the server
 * or transport message to onRegisterError.
 */
package com.galneza.module.account.presenter;

import com.galneza.data.RegDao;
import com.galneza.d.retrofit.ApiCallback;
import com.galneza.net.model.BaseData;
import com.galneza.utils.LogUtil;

class PhoneRegisterCallback extends ApiCallback<RegDao> {
    final PhonePresenter presenter;
    final String account;
    final String password;
    PhoneRegisterCallback(PhonePresenter presenter, String tag, String id, String account, String password) {
        super(tag, id);
        this.presenter = presenter;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onFinish() {
        LogUtil.log("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<RegDao> data) {
        LogUtil.logData(data);
        if (presenter.view != null) {
            if (data.getResult()) {
                presenter.view.onRegisterSuccess(account, password);
            } else {
                presenter.view.onRegisterError(data.getMsg());
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // The throwable is wrapped in a new Exception before logging, whereas several sibling
        // callbacks log it directly.
        LogUtil.log(new Exception(t));
        if (presenter.view != null) {
            presenter.view.onRegisterError(t.getMessage());
        }
    }
}
