/*
 * Turns calls from JavaScript in an embedded WebView into native Android work, such as fragment
 * transactions, intents, toasts, clipboard writes and SDK messages. Every method uses the context,
 * WebView or TextView set by the three-argument constructor; the no-argument constructor leaves
 * them null. Text, URL and HTML updates are posted to their views, and the back press to the UI
 * thread, because bridge methods are called off the main thread. switchAccount and openWebPage
 * cast the context to Activity, so it must be one.
 */
package com.galneza.module;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.galneza.config.SdkConfig;
import com.galneza.data.CouponDao;
import com.galneza.main.GameSdk;
import com.galneza.module.user.fragment.UserWebfragment;
import com.galneza.utils.CommonUtils;
import com.galneza.utils.LogUtil;
import com.galneza.utils.ResourceUtils;

/**
 * @Describle 提供js的api实现，可在内嵌网页中调用,本地代码来处理相应的功能
 */
public class JsBridge {

    /**
     * Shared by all bridge methods; set only by the three-argument constructor.
     */
    WebView webView;
    TextView textView;
    Context context;

    public JsBridge() {
    }

    public JsBridge(Context context, WebView webView, TextView textView) {
        this.textView = textView;
        this.webView = webView;
        this.context = context;
    }

    /**
     * 切换账号
     */
    @JavascriptInterface
    public void switchAccount() {
        // called on the bridge thread; the back press touches the fragments, so it runs on the main thread
        final Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.onBackPressed();
            }
        });
        //切换账号
        GameSdk.getInstance().sendMessageAtTime(GameSdk.CODE_LOGOUT, "切换账号", 1000);
    }


    @JavascriptInterface
    public void postText(String s) {
        // The null check covers a bridge built without a text view; SetTextTask then runs on that
        // view's thread.
        if (textView != null)
            textView.post(new SetTextTask(this, s));
    }


    @JavascriptInterface
    public void logAndOpen(String log, String param) {
        LogUtil.log("kk", log);
        if (!TextUtils.isEmpty(log)) {
            // The log string also names the activity to open; an empty or null value only logs.
            CommonUtils.openActivity(log, CouponDao.class);
        }
    }

    /**
     * 打开网页
     */
    @JavascriptInterface
    public void openWebPage(String url, boolean landscape) {
        // A true landscape flag gives 2 and false gives 1; the value goes to the fragment factory
        // with the URL.
        int orientation = landscape ? 2 : 1;
        FragmentTransaction transaction = ((Activity) context).getFragmentManager().beginTransaction();
        transaction.add(ResourceUtils.getResourceId(context, "contentFrame", "id"), UserWebfragment.newInstanceWithUrl(orientation, url, true));
        // The back stack entry lets a back press remove the page again, which is what
        // switchAccount's onBackPressed relies on.
        transaction.addToBackStack(null);
        // Unlike commit, this does not throw if the activity has already saved its state.
        transaction.commitAllowingStateLoss();
    }


    @JavascriptInterface
    public void setExitEnabled(boolean enabled) {
        // Only ever sets the flag to true; passing false leaves the current value unchanged.
        if (enabled) {
            SdkConfig.showConfirmDialog = true;
        }
    }


    /**
     * 拨打电话
     */
    @JavascriptInterface
    public void dialPhone(String number) {
        final String PHONE_PREFIX = "tel:";
        Intent intent = new Intent(Intent.ACTION_DIAL);
        try {
            String phone = CommonUtils.parsePhone(number);
            // When parsing yields null, the dial intent has no data and the dialer opens without a
            // number.
            if (phone != null) {
                intent.setData(Uri.parse(PHONE_PREFIX + phone));
            }
            context.startActivity(intent);
        } catch (Exception exp) {
            context.startActivity(intent);
        }
    }

    /**
     * 下载并打开url
     */
    @JavascriptInterface
    public void downloadOrOpenUrl(String packageName, String url) {
        // Both the package name and the URL must be non-empty, or nothing happens.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(packageName)) {
            return;
        }
        // An .apk link is downloaded only when the package is not installed; if it is installed
        // the call does nothing, and any other URL is loaded in the WebView.
        if (url.endsWith(".apk")) {
            //下载并安装apk
            if (!CommonUtils.isAppInstalled(context, packageName)) {
                //判断包名
                //下载对应的应用
                CommonUtils.downloadApk(context, url);
            }
        } else {
            //打开对应网址
            webView.post(new LoadUrlTask(this, url));
        }

    }

    /**
     * 可加好友，或者聊天
     */
    @JavascriptInterface
    public void openQq(String url) {

        String qq = CommonUtils.parseQq(url);
        // A null parse result means the input held no usable QQ number, so the user sees an error
        // toast.
        if (qq != null) {
            //需要打开的URL，可拨打QQ好友或与QQ好友聊天均可以，只需要跟换QQNumber
            String url_add = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
            try {
                // Starting the activity fails when no installed app handles this scheme; the
                // exception is caught and only printed.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url_add)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "QQ格式错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 直接在Web端以htmlText的形式加载
     */
    @JavascriptInterface
    public void loadHtml(String htmlText) {
        webView.post(new LoadHtmlTask(this, htmlText));
    }

    /**
     * 提示内容
     */
    @JavascriptInterface
    public void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 打开指定的activity
     */
    @JavascriptInterface
    public void logAndOpenTarget(String action) {
        LogUtil.log("kk", action);

        // An empty or null action is only logged, with no activity opened.
        if (!TextUtils.isEmpty(action)) {
            CommonUtils.openActivity(action, CouponDao.class);
        }
    }

    /**
     * 将内容拷贝到剪切板
     */
    @JavascriptInterface
    public void copyText(String value) {
        // Null or empty text is ignored, so the clipboard keeps its previous content.
        if (!TextUtils.isEmpty(value)) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            //创建一个新的文本clip对象
            ClipData clip = ClipData.newPlainText("simple text", value);
            // 把数据集设置（复制）到剪贴板
            cmb.setPrimaryClip(clip);
        }
    }

}
