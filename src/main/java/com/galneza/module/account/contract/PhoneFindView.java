package com.galneza.module.account.contract;

import android.content.Context;


/**
 * Requests of the password recovery screen: by phone, by security question, and the questions.
 */
public interface PhoneFindView {
    void subscribe();

    void openByAccount(Context context, String account);

    void openByPhone(Context context, String account, String phone);

    void openByCustom(Context context, String account, String question, String answer, String newPassword);

    void unsubscribe();
}
