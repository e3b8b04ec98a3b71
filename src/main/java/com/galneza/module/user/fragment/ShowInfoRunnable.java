/*
 * Runnable that renders the captured HTML string in the fragment's web view as UTF-8 text/html,
 * with no base URL or history URL.
 */
package com.galneza.module.user.fragment;

class ShowInfoRunnable implements Runnable {
   final SjJavaScriptInterface iface;
   final String html;

   ShowInfoRunnable(SjJavaScriptInterface iface, String html) {
      this.iface = iface;
      this.html = html;
   }

   @Override
   public void run() {
      this.iface.host.webView.loadDataWithBaseURL(null, this.html, "text/html", "utf-8", null);
   }
}
