/*
 * Main-looper handler, so updateHearts and the redraw always run on the UI thread; message 1 moves
 * the hearts and redraws them, and any other what is ignored.
 */
package com.dordavex.blend.wight;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Moves the hearts of a ShadowHearView and redraws it on each refresh message.
 */
class HeartHandler extends Handler {

    private final ShadowHearView view;

    HeartHandler(ShadowHearView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            view.updateHearts();
            view.invalidate();
        }
    }
}
