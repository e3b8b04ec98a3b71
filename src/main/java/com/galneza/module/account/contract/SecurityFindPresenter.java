package com.galneza.module.account.contract;

import com.galneza.module.ResultCallback;

/**
 * Callbacks of the registration screen: the SMS code sent, registration and login results, errors.
 */
public interface SecurityFindPresenter  extends ResultCallback<SecurityFindView>{
    void onRegisterFail(int errorCode);

    void onRegisterError(String error);

    void onRegisterSuccess(String account, String password);

    void onLoginSuccess(String message, String account, String password);

    void onCodeSent(String phone, String code);
}
