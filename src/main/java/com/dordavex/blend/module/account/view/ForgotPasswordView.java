/*
 * Forgot-password view that opens verification for an account and phone, or closes.
 */
package com.dordavex.blend.module.account.view;

import android.content.Context;

import com.dordavex.blend.module.StateListener;

public interface ForgotPasswordView extends StateListener {
    void openVerify(Context context,String account, String phone);

    void close();
}
