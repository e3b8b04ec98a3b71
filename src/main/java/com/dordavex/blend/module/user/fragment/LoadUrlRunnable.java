/*
 * Runnable that points the owner fragment's web view at the stored URL when run.
 */
package com.dordavex.blend.module.user.fragment;

class LoadUrlRunnable implements Runnable {
    final String url;
    final SjJavaScriptInterface owner;

    LoadUrlRunnable(SjJavaScriptInterface owner, String url) {
        super();
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void run() {
        this.owner.fragment.webView.loadUrl(this.url);
    }
}
