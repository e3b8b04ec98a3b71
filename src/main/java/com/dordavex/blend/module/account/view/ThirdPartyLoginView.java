package com.dordavex.blend.module.account.view;

import android.content.Context;

import com.dordavex.blend.module.StateListener;

/**
 * Opens web pages for third-party login and closes the view.
 */
public interface ThirdPartyLoginView extends StateListener {
    void openPage(Context context, String title);

    void openPageWithTitle(Context context,String title,String url);

    void openPageWithParams(Context context,String url,String params);

    void close();
}
