/*
 * Moves focus to PayWebFragment's web view when a touch goes down or up.
 */
package com.galneza.module.pay.webview;

import android.view.MotionEvent;
import android.view.View;

class WebTouchListener implements View.OnTouchListener {

    final PayWebFragment fragment;

    WebTouchListener(PayWebFragment fragment) {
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

        // Returning false doesn't consume the touch, so the web view still handles it.
        return false;
    }
}
