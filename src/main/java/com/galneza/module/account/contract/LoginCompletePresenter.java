/*
 * Callbacks for the post-registration login flow: random registration result, login success,
 * failure code, error message and showing fast login, with setPresenter supplying the
 * LoginCompleteView.
 */
package com.galneza.module.account.contract;

import com.galneza.data.LoginDao;
import com.galneza.data.RandRegDao;
import com.galneza.module.ResultCallback;
import com.galneza.net.model.BaseData;

public interface LoginCompletePresenter extends ResultCallback<LoginCompleteView> {
    public void onLoginFail(int error_code);

    void onRandRegSuccess(RandRegDao data);

    void onLoginSuccess(BaseData<LoginDao> data);

    public void onLoginError(String message);

    void showFastLogin();
}
