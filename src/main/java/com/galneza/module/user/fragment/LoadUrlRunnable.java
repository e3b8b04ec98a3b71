/*
 * Runnable that loads the captured URL into the web view of the fragment held as iface.host.
 */
package com.galneza.module.user.fragment;

class LoadUrlRunnable implements Runnable {
   final SjJavaScriptInterface iface;
   final String url;

   LoadUrlRunnable(SjJavaScriptInterface iface, String url) {
      this.iface = iface;
      this.url = url;
   }

   @Override
   public void run() {
      this.iface.host.webView.loadUrl(this.url);
   }
}
