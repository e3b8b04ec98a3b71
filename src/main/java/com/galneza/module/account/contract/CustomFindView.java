package com.galneza.module.account.contract;

import android.content.Context;


/**
 * Requests of the account login screen: load the saved account, log in, cancel.
 */
public interface CustomFindView {
    void loadAccount();

    void login(Context context, String account, String password);

    void cancelRequest();

    void detach();
}
