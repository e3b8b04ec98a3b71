/*
 * Drives the verification-code button of RegisterFragment2 while a sent code is pending. Each tick
 * shows the seconds left and locks the button. Finishing resets the fragment's code state and
 * unlocks the button again.
 */
package com.galneza.module.account.ui;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.galneza.utils.ResourceUtils;

class CodeCountDownTimer extends CountDownTimer
{

    final RegisterFragment2 owner;

    public CodeCountDownTimer(RegisterFragment2 fragment, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.owner = fragment;
    }


    @Override
    public void onFinish()
    {
        // Returning codeState to 1 and clearing the phone and token means submitRegister takes its
        // no-op branch until onCodeSent runs again.
        this.owner.codeState = 1;
        this.owner.phoneNumber = "";
        this.owner.codeToken = "";
        this.owner.codeButton.setText("获取验证码");
        this.owner.codeButton.setClickable(true);
        this.owner.codeButton.setBackgroundResource(ResourceUtils.getResourceId(owner.getActivity(), "sj_blue", "color"));
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        // Integer division truncates: with 59,400 ms left this shows "59s".
        this.owner.codeButton.setText(millisUntilFinished / 1000 + "s");
        // Re-applied on every tick, so the button stays locked for the whole countdown.
        this.owner.codeButton.setClickable(false);
        this.owner.codeButton.setBackgroundColor(Color.GRAY);
    }
}
