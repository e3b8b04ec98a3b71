// Stand-in for the Alipay SDK (vendor SDK, no registry serves it): the payment task.
// No payment app stands behind it, so a payment ends unpaid (resultStatus "6001", cancelled)
// unless a test has set the next answer with answerNext.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static Map<String, String> next;

    public PayTask(Activity activity) {
    }

    /** Returns resultStatus / result / memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> answer;
        synchronized (PayTask.class) {
            answer = next;
            next = null;
        }
        // Unlike the Alipay PayTask, which runs a real payment, this returns a cancelled 6001
        // result unless answerNext queued one.
        if (answer == null) {
            answer = new HashMap<String, String>();
            answer.put("resultStatus", "6001");
            answer.put("result", "");
            answer.put("memo", "");
        }
        return answer;
    }

    /** The caller's code names no payment-app URL scheme, so no URL is intercepted: the page loads it. */
    public boolean payInterceptorWithUrl(String url, boolean showLoading, H5PayCallback callback) {
        return false;
    }

    /** Test hook: the next payV2 returns this map. */
    public static synchronized void answerNext(Map<String, String> answer) {
        next = answer;
    }
}
