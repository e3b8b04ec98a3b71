package com.galneza.module.account.contract;

import android.content.Context;

import com.galneza.module.PayCallback;

/**
 * Requests for recovery through customer service.
 */
public interface CustomFindView extends PayCallback {
    void openCustomService(Context context, String account, String phone);

    void close();
}
