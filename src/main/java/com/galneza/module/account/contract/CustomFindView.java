package com.galneza.module.account.contract;

import android.content.Context;


/**
 * Requests for recovery through customer service.
 */
public interface CustomFindView {
    void loadAccount();

    void recover(Context context, String account, String phone);

    void cancelRequest();

    void detach();
}
