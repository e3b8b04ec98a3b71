/*
 * Web view client for the user page: it logs load errors, cancels any load that hits an SSL error,
 * and sends link taps either to an APK download or back into the same web view.
 */
package com.dordavex.blend.module.user.fragment;

import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dordavex.blend.utils.Logger;
import com.dordavex.blend.utils.VersionUtils;

class UserWebViewClient extends WebViewClient {
    final UserWebfragment fragment;

    UserWebViewClient(UserWebfragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override  // android.webkit.WebViewClient
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Logger.log(error);
        super.onReceivedError(view, request, error);
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops the load of a page whose certificate check fails, instead of going on
        // with it.
        handler.cancel();
    }

    @Override  // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.e("kk",url+"");
        boolean handled;
        // Empty or null URLs fall back to the default handling. A URL ending in .apk shows a toast
        // and starts a download instead of navigating. Any other URL is loaded in place and
        // reported as handled.
        if(TextUtils.isEmpty(url)) {
            handled = super.shouldOverrideUrlLoading(view, url);
        }
        else if(url.endsWith(".apk")) {
            this.fragment.showToast("开始下载...");
            VersionUtils.downloadApk(this.fragment.getActivity(), url);
            handled = true;
        }
        else {
            view.loadUrl(url);
            handled = true;
        }
        return handled;
    }
}
