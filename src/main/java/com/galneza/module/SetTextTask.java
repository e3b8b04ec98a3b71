/*
 * Runnable posted by JsBridge.postText onto the TextView, so setText runs on the UI thread with
 * the text sent from JavaScript.
 */
package com.galneza.module;

class SetTextTask implements Runnable {
    final JsBridge host;
    final String s;

    SetTextTask(JsBridge jsBridge, String s) {
        this.host = jsBridge;
        this.s = s;
    }

    @Override
    public void run() {
        host.textView.setText(s);
    }
}
