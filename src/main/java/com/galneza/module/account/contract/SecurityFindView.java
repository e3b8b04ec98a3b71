package com.galneza.module.account.contract;

import android.content.Context;


/**
 * Requests for recovering an account through security questions, phone or custom answer.
 */
public interface SecurityFindView {
    void subscribe();

    void sendCode(Context context, String phone);

    void registerByPhone(Context context, String phone, String password);

    void registerBySms(Context context, String phone, String code);

    void detach();

    void unsubscribe();
}
