/*
 * Declares the callbacks through which RhSdk reports init, login and payment results, plus error
 * codes, back to the blend layer; BlendSdk registers its single BlendCallbackImpl with RhSdk
 * through setListener.
 */
package com.dordavex.blend;

import android.content.Context;

import com.dordavex.rh.model.AppConfig;
import com.dordavex.rh.model.InitMessage;
import com.dordavex.rh.model.PayOrderInfo;
import com.dordavex.blend.common.SjyxPaymentInfo;

/**
 * 拼接SDK的回调
 */
interface BlendCallback {
    public void onInit(final Context context, final int code, InitMessage msg);

    /**
     * 登陆回调
     */
    public void onLogin(final Context context, final int code, AppConfig msg);



    public void onPay(final Context context, final int code,SjyxPaymentInfo customInfo, PayOrderInfo result);

    public void onCallback(final Context context, @ResultCode final int code, final String message);



}
