/*
 * Runnable that copies a stored string into the owner fragment's title view when run.
 */
package com.dordavex.blend.module.user.fragment;

class SetTitleRunnable implements Runnable {
    final String text;
    final SjJavaScriptInterface owner;

    SetTitleRunnable(SjJavaScriptInterface owner, String text) {
        super();
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        this.owner.fragment.titleView.setText(this.text);
    }
}
