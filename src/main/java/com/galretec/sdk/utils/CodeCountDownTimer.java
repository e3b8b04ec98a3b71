/*
 * Runs a countdown on a TextView: each tick disables it and shows the whole seconds left, and
 * onFinish enables it again with its retry label.
 */
package com.galretec.sdk.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts the SMS code button down; it can be pressed again when the time is up.
 */
public class CodeCountDownTimer extends CountDownTimer {
    private final TextView view;

    public CodeCountDownTimer(long millisInFuture, long countDownInterval, TextView view) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setEnabled(false);
        // Integer division truncates, so 59999 ms left shows as "59s".
        view.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        view.setEnabled(true);
        view.setText("重新获取");
    }
}
