package com.galneza.module.account.contract;

import com.galneza.module.ResultCallback;

/**
 * Callbacks for the security-question recovery flow, including account and answer submission.
 */
public interface SecurityFindPresenter  extends ResultCallback<SecurityFindView>{
    void onRegisterFail(int errorCode);

    void onRegisterError(String error);

    void onRegisterSuccess(String account, String password);

    void onLoginSuccess(String message, String account, String password);

    void onCodeSent(String phone, String code);
}
