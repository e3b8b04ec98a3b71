/*
 * Moves focus to the web view when a touch goes down or up, without consuming the touch.
 */
package com.galneza.module.pay.webview;

import android.view.MotionEvent;
import android.view.View;

class PayTouchListener implements View.OnTouchListener {

    final PayWebViewFragment fragment;

    PayTouchListener(PayWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                if (!v.hasFocus()) {
                    v.requestFocus();
                }
                break;
        }

        // Returning false leaves the touch for the web view to handle as usual.
        return false;
    }
}
