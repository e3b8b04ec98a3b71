package com.galneza.module;

class LoadHtmlTask implements Runnable {
    final JsBridge host;
    final String s;

    LoadHtmlTask(JsBridge jsBridge, String s) {
        this.host = jsBridge;
        this.s = s;
    }

    @Override
    public void run() {
        host.webView.loadData(s, "text/html;charset=utf-8", null);
    }
}
