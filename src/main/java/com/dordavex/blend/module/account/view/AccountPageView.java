/*
 * Account page view; each method opens login with a Context plus more fields: the user name, a
 * phone, or a question, answer and new password.
 */
package com.dordavex.blend.module.account.view;

import android.content.Context;

import com.dordavex.blend.module.StateListener;

public interface AccountPageView extends StateListener {
    void openLogin(Context context, String userName);
    void openLoginWithAccount(Context context, String userName,String phone);
    void openLoginWithCredentials(Context context, String userName, String question, String answer, String newPassword);
}
