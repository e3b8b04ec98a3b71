// Stand-in for the YSDK vendor SDK (no registry serves it): the floating YSDK icon and the web page
// it opens. The icon is kept as a shown/hidden state; the page is YSDKWebActivity.
package com.tencent.ysdk.module.icon.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.ysdk.framework.web.YSDKWebActivity;

import java.lang.ref.WeakReference;

public class IconManager {
    private static final IconManager INSTANCE = new IconManager();
    private boolean iconVisible = true;
    private WeakReference<Activity> webPage = new WeakReference<Activity>(null);

    public static IconManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setIconVisible(boolean visible) {
        iconVisible = visible;
    }

    public synchronized boolean isIconVisible() {
        return iconVisible;
    }

    /** Opens the icon's web page on the url. */
    public void openWebView(Activity from, String url) {
        from.startActivity(new Intent(from, YSDKWebActivity.class).putExtra(YSDKWebActivity.EXTRA_URL, url));
    }

    /** Called by the page when it shows. */
    public synchronized void onWebViewShown(Activity page) {
        webPage = new WeakReference<Activity>(page);
    }

    public void closeWebView() {
        Activity page;
        synchronized (this) {
            page = webPage.get();
            webPage = new WeakReference<Activity>(null);
        }
        if (page != null) {
            final Activity closing = page;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    closing.finish();
                }
            });
        }
    }
}
