/*
 * Touch listener for the pay WebView that gives it focus on each press or release that finds it
 * unfocused.
 */
package com.dordavex.blend.module.payment.web;

import android.view.MotionEvent;
import android.view.View;

class RequestFocusTouchListener implements View.OnTouchListener {

    final WebPayFragment fragment;

    RequestFocusTouchListener(WebPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                if (!view.hasFocus()) {
                    view.requestFocus();
                }
                break;
            default:
                break;
        }
        // False leaves the touch unconsumed, so the WebView still handles it as usual.
        return false;
    }
}
