/*
 * Exposes methods that a page loaded in UserWebfragment can call from JavaScript: dialling,
 * opening chat apps, copying text, starting payments, changing the title and opening further
 * pages. Each call arrives on the WebView's background thread, so anything that touches the
 * fragment's views is posted to a view rather than run directly. Results reach the page only
 * indirectly, through toasts, the clipboard, new activities or fragments.
 */
package com.galneza.module.user.fragment;

import android.app.FragmentTransaction;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.galneza.config.SdkConfig;
import com.galneza.common.PaymentInfo;
import com.galneza.data.CouponDao;
import com.galneza.main.GameSdk;
import com.galneza.user.UserManager;
import com.galneza.utils.CommonUtils;
import com.galneza.utils.LogUtil;
import com.galneza.utils.ResourceUtils;

public class SjJavaScriptInterface {
    final UserWebfragment host;

    public SjJavaScriptInterface(UserWebfragment fragment) {
        this.host = fragment;
    }

    /**
     * An unparsable number leaves the intent without data, which opens the dialer empty.
     */
    @JavascriptInterface
    public void call(String phoneNum) {
        Intent intent = new Intent("android.intent.action.DIAL");

        try {
            String number = CommonUtils.parsePhoneNumber(phoneNum);
            if(number != null) {
                intent.setData(Uri.parse("tel:" + number));
            }

            this.host.startActivity(intent);
        } catch (Exception e) {
            // Any exception from parsing or starting lands here, and the same intent is started
            // again.
            this.host.startActivity(intent);
        }

    }

    @JavascriptInterface
    public void callQQ(String qq) {
        String qqNumber = CommonUtils.parseQQ(qq);
        if(qqNumber != null) {
            // The parsed number is placed in the uin parameter of the chat URI.
            String chatUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNumber;
            Uri uri = Uri.parse(chatUrl);

            try {
                this.host.startActivity(new Intent("android.intent.action.VIEW", uri));
            } catch (Exception e) {
                // A failed launch is only logged; the page gets no feedback.
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this.host.getActivity(), "QQ格式错误", Toast.LENGTH_SHORT).show();
        }

    }

    @JavascriptInterface
    public void callWechat(String wechatNum) {
        // An empty or null id returns before anything is copied or launched.
        if(!TextUtils.isEmpty(wechatNum)) {
            ClipboardManager clipboard = (ClipboardManager)this.host.getActivity().getSystemService("clipboard");
            // Copied first so the id can be pasted once the other app opens.
            clipboard.setPrimaryClip(ClipData.newPlainText("simple text", wechatNum));
        } else {
            return;
        }

        Intent intent = new Intent();
        // An explicit component, so a missing app makes startActivity throw into the catch below.
        ComponentName component = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(component);

        try {
            this.host.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            this.toast("尝试打开微信失败...");
            // Returning here means the success toast below only follows a started activity.
            return;
        }

        this.toast("打开微信搜索公众号");
    }

    @JavascriptInterface
    public void copyOrder(String order) {
        if(!TextUtils.isEmpty(order)) {
            ClipboardManager clipboard = (ClipboardManager)this.host.getActivity().getSystemService("clipboard");
            clipboard.setPrimaryClip(ClipData.newPlainText("simple text", order));
        }

    }

    @JavascriptInterface
    public void reCharge(String billNo) {
        // Requires a signed-in account: getCurrentUser returns null otherwise, and reading uid
        // then throws.
        if(!TextUtils.isEmpty(billNo)) {
            PaymentInfo info;
            (info = new PaymentInfo()).setBillNo(billNo);
            info.setAppId(SdkConfig.appId);
            info.setAppKey(SdkConfig.appKey);
            info.setUid(UserManager.getInstance().getCurrentUser().uid);
            // Bill number, app id, app key, uid and type 2 are the only fields set before the
            // payment starts.
            info.setType(2);
            GameSdk.getInstance().startPayment(this.host.getActivity(), info);
        }

    }

    @JavascriptInterface
    public void setTitle(String title) {
        if(this.host.titleView != null) {
            // SetTitleRunnable runs on the title view's thread; with no title view the call is
            // dropped.
            this.host.titleView.post(new SetTitleRunnable(this, title));
        }

    }

    @JavascriptInterface
    public void setValidator(boolean validator) {
        // Only true changes the flag; false leaves needsRealName as it was.
        if(validator) {
            SdkConfig.needsRealName = false;
        }

    }

    @JavascriptInterface
    public void showCoupon(String content, String text) {
        LogUtil.log("kk", content);
        // The raw text is logged either way; parsing happens only when vouchers are enabled and
        // the content is non-empty.
        if(SdkConfig.useVoucher && !TextUtils.isEmpty(content)) {
            CommonUtils.fromJson(content, CouponDao.class);
        }

    }

    @JavascriptInterface
    public void showCoupon(String coupon) {
        LogUtil.log("kk", coupon);
        if(SdkConfig.useVoucher && !TextUtils.isEmpty(coupon)) {
            CommonUtils.fromJson(coupon, CouponDao.class);
        }

    }

    @JavascriptInterface
    public void showInfo(String html) {
        // Posted because the WebView may only be used from its UI thread.
        this.host.webView.post(new ShowInfoRunnable(this, html));
    }

    @JavascriptInterface
    public void startApp(String pkg, String url) {
        if(!TextUtils.isEmpty(url) && !TextUtils.isEmpty(pkg)) {
            // A .apk URL is downloaded only when the package is missing; any other URL is loaded
            // into this WebView.
            if(url.endsWith(".apk")) {
                if(!CommonUtils.isAppInstalled(this.host.getActivity(), pkg)) {
                    CommonUtils.downloadApk(this.host.getActivity(), url);
                }
            } else {
                this.host.webView.post(new LoadUrlRunnable(this, url));
            }
        }

    }

    @JavascriptInterface
    public void startWeb(String url, boolean landscape) {
    	FragmentTransaction transaction = this.host.getFragmentManager().beginTransaction();
    	// Passes 1 unless landscape is requested, then 2, to newInstanceWithUrl.
    	int orientation = 1;
    	if(landscape) {
    		orientation = 2;
        }

        transaction.add(ResourceUtils.getIdentifier(this.host.getActivity(), "contentFrame", "id"), UserWebfragment.newInstanceWithUrl(orientation, url, true));
        // On the back stack, so Back removes the new page and shows the current one again.
        transaction.addToBackStack(null);
        // Allows the commit after the activity has saved its state instead of throwing
        // IllegalStateException.
        transaction.commitAllowingStateLoss();
    }

    @JavascriptInterface
    public void switchLogin() {
        // Sends message 1 to the host fragment's handler.
        this.host.handler.sendEmptyMessageAtTime(1, 500L);
    }

    @JavascriptInterface
    public void toast(String msg) {
        // Called both from the page and by callWechat.
        Toast.makeText(this.host.getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
