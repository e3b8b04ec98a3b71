package com.galneza.module.pay.webview;

/**
 * run does nothing, so starting the pay thread has no effect.
 */
class PayLoadTask implements Runnable {

    final PayWebFragment fragment;

    PayLoadTask(PayWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
    }
}
