package com.galneza.module.account.contract;

import android.content.Context;


/**
 * Requests of the registration screen: SMS code, account registration, phone registration.
 */
public interface SecurityFindView {
    void subscribe();

    void sendCode(Context context, String phone);

    void registerByPhone(Context context, String phone, String password);

    void registerBySms(Context context, String phone, String code);

    void detach();

    void unsubscribe();
}
