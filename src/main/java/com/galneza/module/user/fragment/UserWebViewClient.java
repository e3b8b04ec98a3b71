/*
 * WebView client for the user page. It logs resource errors and cancels any load that raises an
 * SSL error. It hands links ending in .apk to a download helper and keeps every other link inside
 * the same web view.
 */
package com.galneza.module.user.fragment;

import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.galneza.utils.CommonUtils;
import com.galneza.utils.LogUtil;

class UserWebViewClient extends WebViewClient {
   final UserWebfragment fragment;

   UserWebViewClient(UserWebfragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      LogUtil.print(error);
      super.onReceivedError(view, request, error);
   }

   @Override
   public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      // Cancelling stops the load that raised the SSL error instead of letting it continue.
      handler.cancel();
   }

   @Override
   public boolean shouldOverrideUrlLoading(WebView view, String url) {
      boolean handled = false;
      // Null or empty URLs fall back to the default WebViewClient decision.
      if(TextUtils.isEmpty(url)) {
         handled = super.shouldOverrideUrlLoading(view, url);
      } else if(url.endsWith(".apk")) {
         Toast.makeText(this.fragment.getActivity(),"开始下载...", Toast.LENGTH_SHORT).show();
         CommonUtils.downloadApk(this.fragment.getActivity(), url);
      } else {
         view.loadUrl(url);
         handled = true;
      }

      return handled;
   }
}
