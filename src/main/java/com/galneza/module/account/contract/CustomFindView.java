package com.galneza.module.account.contract;

import android.content.Context;


/**
 * Requests of the account login screen: load the saved account, log in, cancel.
 */
public interface CustomFindView {
    void loadAccount();

    void recover(Context context, String account, String phone);

    void cancelRequest();

    void detach();
}
