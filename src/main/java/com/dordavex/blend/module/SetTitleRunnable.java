/*
 * Posted by JsBridge.setTitle so the title text is changed on the UI thread, where TextView
 * updates must run.
 */
package com.dordavex.blend.module;

class SetTitleRunnable implements Runnable {
    final JsBridge bridge;
    final String text;

    SetTitleRunnable(JsBridge bridge, String text) {
        this.bridge = bridge;
        this.text = text;
    }

    @Override
    public void run() {
        this.bridge.titleView.setText(text);
    }
}
