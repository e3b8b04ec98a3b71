/*
 * Bridge object whose annotated methods a page in a UserWebfragment's WebView can call: they dial,
 * open chat apps, copy text, change the title or page, open further web screens and show toasts.
 * Bridge calls arrive on a WebView background thread rather than the main thread, so work on views
 * is posted to titleView or webView. Every method acts on the single fragment given to the
 * constructor and uses its titleView, webView, handler and activity.
 */
package com.dordavex.blend.module.user.fragment;

import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.utils.ResourceUtils;
import com.dordavex.blend.utils.VersionUtils;

public class SjJavaScriptInterface {
    final UserWebfragment fragment;

    public SjJavaScriptInterface(UserWebfragment fragment) {
        super();
        this.fragment = fragment;
    }

    @JavascriptInterface
    public void call(String phoneStr) {
        Intent intent = new Intent("android.intent.action.DIAL");
        try {
            // When the text yields no number, the dial screen still opens without one; any
            // exception on this path starts the same intent again in the catch.
            String phoneNumber = VersionUtils.extractTelephoneNumber(phoneStr);
            if(phoneNumber != null) {
                intent.setData(Uri.parse("tel:" + phoneNumber));
            }

            this.fragment.startActivity(intent);
        }
        catch(Exception e) {
            this.fragment.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void callQQ(String qqStr) {
        String qqNumber = VersionUtils.extractQqNumber(qqStr);
        if(qqNumber != null) {
            // The extracted number goes into the uin parameter of the chat app's URL scheme.
            String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNumber;
            try {
                this.fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(qqUrl)));
            } catch (ActivityNotFoundException e) {
                this.toast("未安装QQ");
            }
        }
        else {
            this.toast("QQ格式错误");
        }
    }

    @JavascriptInterface
    public void callWechat(String weixinNumber) {
        if(!TextUtils.isEmpty(weixinNumber)) {
            ClipboardManager clipboard = (ClipboardManager)this.fragment.getActivity().getSystemService("clipboard");
            // The id is copied before the app opens, so it is already on the clipboard there.
            clipboard.setPrimaryClip(ClipData.newPlainText("simple text", weixinNumber));
            Intent intent = new Intent();
            // An explicit component starts that app's launcher screen directly, as a new task.
            ComponentName component = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(component);
            this.fragment.startActivity(intent);
            this.toast("打开微信搜索公众号");
        }
    }

    @JavascriptInterface
    public void copyOrder(String orderStr) {
        if(!TextUtils.isEmpty(orderStr)) {
            ClipboardManager clipboard = (ClipboardManager)this.fragment.getActivity().getSystemService("clipboard");
            clipboard.setPrimaryClip(ClipData.newPlainText("simple text", orderStr));
        }
    }

    @JavascriptInterface
    public void setTitle(String text) {
        if(this.fragment.titleView != null) {
            this.fragment.titleView.post(new SetTitleRunnable(this, text));
        }
    }

    @JavascriptInterface
    public void setValidator(boolean isOpen) {
        // Only switches the flag on; false leaves whatever value it had.
        if(isOpen) {
            AppConfig.validatorEnabled = true;
        }
    }

    @JavascriptInterface
    public void showCoupon(String appId, String couponId) {
    }

    @JavascriptInterface
    public void showCoupon(String couponId) {
    }

    @JavascriptInterface
    public void showInfo(String html) {
        this.fragment.webView.post(new LoadDataRunnable(this, html));
    }

    @JavascriptInterface
    public void startApp(String appId, String nativeUrl) {
        if(!TextUtils.isEmpty(nativeUrl) && !TextUtils.isEmpty(appId)) {
            // A URL ending in .apk is downloaded only when appId is not an installed package, and
            // nothing more happens either way; any other URL is loaded in this page's WebView.
            if(nativeUrl.endsWith(".apk")) {
                boolean installed = VersionUtils.isPackageInstalled(this.fragment.getActivity(), appId);
                if(!installed) {
                    VersionUtils.downloadApk(this.fragment.getActivity(), nativeUrl);
                }

                return;
            }

            this.fragment.webView.post(new LoadUrlRunnable(this, nativeUrl));
        }
    }

    @JavascriptInterface
    public void startWeb(String url, boolean screenOrientation) {
        FragmentTransaction transaction = this.fragment.getFragmentManager().beginTransaction();
        int orientation = Configuration.ORIENTATION_PORTRAIT;
        if(screenOrientation) {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        }

        // The new web screen is added over this one rather than replacing it, and the back-stack
        // entry lets Back remove it again.
        transaction.add(ResourceUtils.getResourceId(this.fragment.getActivity(), "contentFrame", "id"), UserWebfragment.newInstance(orientation, url, true));
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @JavascriptInterface
    public void switchLogin() {
        // Reaches the fragment's handler as message 1 after a 500 ms delay.
        this.fragment.handler.sendEmptyMessageDelayed(1, 500L);
    }

    @JavascriptInterface
    public void toast(String msg) {
        this.fragment.showToast(msg);
    }
}
