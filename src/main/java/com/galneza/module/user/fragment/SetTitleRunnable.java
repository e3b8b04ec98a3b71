/*
 * Runnable that puts the captured text into the title view of the fragment held as iface.host.
 */
package com.galneza.module.user.fragment;

class SetTitleRunnable implements Runnable {
   final SjJavaScriptInterface iface;
   final String text;

   SetTitleRunnable(SjJavaScriptInterface iface, String text) {
      this.iface = iface;
      this.text = text;
   }

   @Override
   public void run() {
      this.iface.host.titleView.setText(this.text);
   }
}
