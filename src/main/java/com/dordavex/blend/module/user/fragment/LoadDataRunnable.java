/*
 * Runnable that loads a stored HTML string into the owner fragment's web view as UTF-8 text/html,
 * with no base URL or history URL.
 */
package com.dordavex.blend.module.user.fragment;

class LoadDataRunnable implements Runnable {
    final String html;
    final SjJavaScriptInterface owner;

    LoadDataRunnable(SjJavaScriptInterface owner, String html) {
        super();
        this.owner = owner;
        this.html = html;
    }

    @Override  // java.lang.Runnable
    public void run() {
        this.owner.fragment.webView.loadDataWithBaseURL(null, this.html, "text/html", "utf-8", null);
    }
}
