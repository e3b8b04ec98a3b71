/*
 * On every key event at WebPayFragment's root view, passes the view to Logger.hideKeyboard and
 * returns false so the event stays unconsumed.
 */
package com.dordavex.blend.module.payment.web;

import android.view.KeyEvent;
import android.view.View;

import com.dordavex.blend.utils.Logger;

class HideKeyboardListener implements View.OnKeyListener {
    final WebPayFragment fragment;

    HideKeyboardListener(WebPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        Logger.hideKeyboard(view);
        return false;
    }
}
