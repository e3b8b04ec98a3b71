package com.galneza.module.account.contract;

import android.content.Context;

import com.galneza.module.PayCallback;

/**
 * Requests the fragment side can make during phone-based password recovery.
 */
public interface PhoneFindView extends PayCallback {
    public void openByPhone(Context activity, String phone, String code);

    public void openByCustom(Context activity, String phone, String code, String question,
                             String answer);

    public void openByAccount(Context activity, String userName);
}
