package com.galneza.module.account.contract;

import com.galneza.data.LoginDao;
import com.galneza.module.ResultCallback;
import com.galneza.net.model.BaseData;

/**
 * Callbacks of the account login screen: the login result, messages and the saved account to
 * fill in.
 */
public interface CustomFindPresenter extends ResultCallback<CustomFindView> {
    void onLoginSuccess(BaseData<LoginDao> data);

    void showMessage(String msg);

    boolean isViewActive();

    void fillCredentials(String account, String password);
}
