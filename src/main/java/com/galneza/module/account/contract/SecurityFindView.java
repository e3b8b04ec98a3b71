package com.galneza.module.account.contract;

import android.content.Context;

import com.galneza.module.PayCallback;

/**
 * Requests for recovering an account through security questions, phone or custom answer.
 */
public interface SecurityFindView extends PayCallback {
    public void openByAccount(Context activity, String userName);

    public void openByPhone(Context activity, String userName, String phone);

    public void openByCustom(Context activity, String userName, String answer);

    public void reset();

}
