/*
 * Reads the Alipay result map posted by PayLoadTask. It closes the page when the status is "9000";
 * otherwise it shows a toast with the status and info text.
 */
package com.galneza.module.pay.webview;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.galneza.utils.PayResult;

import java.util.Map;

class PayWebHandler extends Handler {

    final PayWebFragment fragment;

    PayWebHandler(PayWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // msg.obj holds the map sent by PayLoadTask; any other message code is ignored.
                PayResult result = new PayResult((Map) msg.obj);
                result.parseResult();
                // resultInfo holds the status code and respCode holds the info text; the failure
                // toast shows both.
                String resultInfo = result.getResultStatus();
                String respCode = result.getResultInfo();

                if (TextUtils.equals(resultInfo, "9000")) {
                    fragment.finishPage();
                } else {
                    fragment.showToast(String.format("支付失败:%s 信息:%s..", resultInfo, respCode));
                }
                break;
            default:
                break;
        }
    }
}
