package com.galneza.module.account.contract;

import com.galneza.data.LoginDao;
import com.galneza.module.ResultCallback;
import com.galneza.net.model.BaseData;

/**
 * Login outcomes; setPresenter supplies the LoginView used to start and cancel logins.
 */
public interface LoginPresenter extends ResultCallback<LoginView> {
    public void onLoginFail(int error_code);

    void onLoginSuccess(BaseData<LoginDao> data);

    public void onLoginError(String message);
}
