/*
 * Routes URL loads from the pay WebView: two app-scheme prefixes are turned into intents and
 * started outside the WebView, http and https pages load inside it, and any other scheme is opened
 * with an ACTION_VIEW intent. Before each external launch it sets
 * WebPayFragment.launchingExternal, which the fragment's onResume turns into its finish prompt
 * when the user returns. Any SSL error cancels the load.
 */
package com.dordavex.blend.module.payment.web;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PayWebViewClient extends WebViewClient {

    final WebPayFragment fragment;

    PayWebViewClient(WebPayFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Cancelling stops the page load for any certificate error instead of proceeding.
        sslErrorHandler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // True tells the WebView not to load the URL itself; only the http/https branch replaces
        // it with the superclass result.
        boolean handler = true;

        // 处理微信
        if (url.startsWith("w_e_i_x_i_n://w_a_p/p_a_y".replace("_", ""))) { // weixin
            try {
                fragment.launchingExternal = true;
                Intent intent = null;

                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                // Clearing component and selector leaves the system to resolve the intent by its
                // action and data alone.
                intent.setComponent(null);
                intent.setSelector(null);

                fragment.startActivity(intent);
            } catch (Exception e) {
                fragment.showToast("请安装 微 信 ");
                e.printStackTrace();
            }

            // 处理支付宝
        } else if (url.startsWith(String.valueOf(new char[]{'a', 'l', 'i', 'p', 'a', 'y', 's', ':', '/', '/'}))) { // alipays

            try {
                fragment.launchingExternal = true;
                Intent intent = Intent.parseUri(url,
                        Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                fragment.getActivity().startActivityIfNeeded(intent, -1);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (url.startsWith("w_e_i_x_i_n://w_a_p/p_a_y".replace("_", "")) || url.startsWith("http:") || url.startsWith("https:")) {
            // 普通非协议
            handler = super.shouldOverrideUrlLoading(view, url);
        } else {
            //要打开的外部链接
            fragment.launchingExternal = true;
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                fragment.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return handler;
    }
}
