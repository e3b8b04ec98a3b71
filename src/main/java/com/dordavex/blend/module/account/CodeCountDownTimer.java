/*
 * Runs the 60-second cooldown on RegisterFragment2's verification-code button. Construction
 * shrinks the button's label, greys it out and disables it. Each tick shows the whole seconds
 * left. Finishing resets the fragment's SMS state, phone and code, then restores the button.
 */
package com.dordavex.blend.module.account;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.dordavex.blend.utils.ResourceUtils;

class CodeCountDownTimer extends CountDownTimer {

    float originalTextSize = 0;

    final RegisterFragment2 fragment;

    public CodeCountDownTimer(RegisterFragment2 target, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        fragment = target;
        originalTextSize = fragment.codeButton.getTextSize();
        fragment.codeButton.setTextSize(12.0f);
        fragment.codeButton.setClickable(false);
        fragment.codeButton.setBackgroundColor(Color.GRAY);

    }

    @Override
    public void onFinish() {
        // Putting smsState back to 1 and blanking phone and smsCode makes the register button ask
        // for a new code instead of checking against the expired one.
        fragment.smsState = 1;
        fragment.phone = "";
        fragment.smsCode = "";
        fragment.codeButton.setText("获取验证码");
        fragment.codeButton.setClickable(true);
        fragment.codeButton.setTextSize(14.0f);
        fragment.codeButton.setBackgroundResource(ResourceUtils.getResourceId(fragment.getActivity(), "sj_blue", "color"));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59999 ms remaining shows as "59S".
        fragment.codeButton.setText(millisUntilFinished / 1000 + "S");
    }
}
