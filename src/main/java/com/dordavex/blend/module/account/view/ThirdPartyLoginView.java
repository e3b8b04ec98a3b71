/*
 * Third-party login view with three ways to open a page (phone, user name with password, or phone
 * with code), plus close.
 */
package com.dordavex.blend.module.account.view;

import android.content.Context;

import com.dordavex.blend.module.StateListener;

public interface ThirdPartyLoginView extends StateListener {
    void openPage(Context context, String phone);

    void openPageWithTitle(Context context,String userName,String password);

    void openPageWithParams(Context context,String phone,String code);

    void close();
}
