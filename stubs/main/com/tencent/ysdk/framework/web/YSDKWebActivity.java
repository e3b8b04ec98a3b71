// Stand-in for the YSDK vendor SDK (no registry serves it): the web page that the YSDK icon opens.
// It shows the url in an X5 WebView and hands each jsb:// URL the page loads to its JS bridge,
// and its resume/pause to the bridge's activity-state callbacks.
package com.tencent.ysdk.framework.web;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.ysdk.framework.web.jsbridge.BaseJsBridgeProxy;
import com.tencent.ysdk.module.icon.impl.IconManager;

public class YSDKWebActivity extends Activity {
    public static final String EXTRA_URL = "url";
    private WebView webView;
    private BaseJsBridgeProxy jsBridge;

    /** The page's bridge: every public bridge method of BaseJsBridgeProxy. */
    static class PageJsBridge extends BaseJsBridgeProxy {
        PageJsBridge(WebView webView, Activity page) {
            super(webView, page);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        jsBridge = new PageJsBridge(webView, this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null && url.startsWith("jsb://")) {
                    jsBridge.invoke(url);
                    return true;
                }
                return false;
            }
        });
        setContentView(webView);
        IconManager.getInstance().onWebViewShown(this);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected void onResume() {
        super.onResume();
        jsBridge.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        jsBridge.onPause();
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
