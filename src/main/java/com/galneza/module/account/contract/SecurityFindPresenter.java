package com.galneza.module.account.contract;

import com.galneza.module.ResultCallback;

/**
 * Callbacks for the security-question recovery flow, including account and answer submission.
 */
public interface SecurityFindPresenter  extends ResultCallback<SecurityFindView>{
    public void onError(int error);

    public void showMessage(String message);

    public void submitAccount(String number, String oldPassword);

    public void submitAnswer(String oldPassword, String newPassword1,String newPassword2);

    public void verifyCode(String userName, String code);

}
