package com.galneza.module.pay.webview;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Pays the decoded order info with Alipay and posts the result map to the page's handler as
 * message 1.
 */
class PayLoadTask implements Runnable {

    final PayWebFragment fragment;
    final String orderInfo;

    PayLoadTask(PayWebFragment fragment, String orderInfo) {
        this.fragment = fragment;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        Map<String, String> result = new PayTask(fragment.getActivity()).payV2(orderInfo, true);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        fragment.handler.sendMessage(msg);
    }
}
