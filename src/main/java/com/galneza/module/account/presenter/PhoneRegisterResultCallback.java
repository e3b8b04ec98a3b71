/*
 * Handles the SMS registration reply from PhonePresenter.registerBySms. On success it passes the
 * view a fixed notice, the user name from the server and the stored account value; otherwise it
 * passes an error message.
 */
package com.galneza.module.account.presenter;

import com.galneza.data.RegDao;
import com.galneza.d.retrofit.ApiCallback;
import com.galneza.net.model.BaseData;
import com.galneza.utils.LogUtil;

class PhoneRegisterResultCallback extends ApiCallback<RegDao> {
    final PhonePresenter presenter;
    /**
     * Holds the SMS code that registerBySms supplied, not the phone number.
     */
    final String account;

    PhoneRegisterResultCallback(PhonePresenter presenter, String tag, String id, String account) {
        super(tag, id);
        this.presenter = presenter;
        this.account = account;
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
                // The user name is read from the payload without a null check, so a successful
                // result must carry one.
                presenter.view.onLoginSuccess("手机注册成功，验证码为密码，请妥善保管",
                        data.getData().getUserName(), account);
            } else {
                presenter.view.onRegisterError(data.getMsg());
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        LogUtil.logError(t);
        if (presenter.view != null) {
            presenter.view.onRegisterError(t.getMessage());
        }
    }
}
