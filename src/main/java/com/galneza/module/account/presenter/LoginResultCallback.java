/*
 * Handles the account-and-password login reply for LoginPresenter. On success it stores the
 * credentials through UserManager and then tells the view; otherwise it passes the server or
 * throwable message to onLoginError.
 */
package com.galneza.module.account.presenter;

import com.galneza.data.LoginDao;
import com.galneza.d.retrofit.ApiCallback;
import com.galneza.net.model.BaseData;
import com.galneza.user.UserManager;
import com.galneza.utils.LogUtil;

class LoginResultCallback extends ApiCallback<LoginDao> {
    final String account;
    final String password;
    final LoginPresenter presenter;

    LoginResultCallback(LoginPresenter presenter, String tag, String id, String account, String password) {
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
    public void onSuccess(BaseData<LoginDao> data) {
        LogUtil.log(data);

        if (presenter.view != null) {
            if (data.getResult()) {
                // Saving comes before the view is told and uses the uid from the reply. A
                // successful result must therefore carry a payload, since it is read without a
                // null check.
                UserManager.getInstance().saveAccount(account, password, data.getData().getUid());
                presenter.view.onLoginSuccess(data);
            } else {
                presenter.view.onLoginError(data.getMsg());
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        if (presenter.view != null) {
            presenter.view.onLoginError(error.getMessage());
        }
    }
}
