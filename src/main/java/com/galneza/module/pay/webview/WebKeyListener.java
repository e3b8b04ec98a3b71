/*
 * Logs the view for each key event on PayWebViewFragment's root view. Returning false leaves the
 * event to normal handling.
 */
package com.galneza.module.pay.webview;

import android.view.KeyEvent;
import android.view.View;

import com.galneza.utils.LogUtil;

class WebKeyListener implements View.OnKeyListener {

    final PayWebViewFragment fragment;

    WebKeyListener(PayWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        LogUtil.logView(v);
        return false;
    }
}
