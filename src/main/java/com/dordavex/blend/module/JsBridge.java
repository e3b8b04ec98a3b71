/*
 * Exposes app actions to JavaScript running in a WebView, such as switching accounts, setting the
 * title, opening nested user pages, dialing, opening QQ chats, downloading APKs and copying text.
 * Bridge calls arrive off the main thread, so calls that touch views post Runnables to the view,
 * and switchAccount uses the activity's UI thread. The context is cast to Activity in
 * switchAccount and openUserPage, so it must be an Activity for those calls.
 */
package com.dordavex.blend.module;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.core.BlendSdk;
import com.dordavex.blend.module.user.fragment.UserWebfragment;
import com.dordavex.blend.utils.ResourceUtils;
import com.dordavex.blend.utils.VersionUtils;

public class JsBridge {

    /**
     * Fields stay null when the no-arg constructor is used; only setTitle checks for null.
     */
    TextView titleView;
    WebView webView;
    Context context;

    public JsBridge() {
    }
	

    public JsBridge(Context context, WebView webView, TextView titleView) {
        this.titleView = titleView;
        this.webView = webView;
        this.context = context;

    }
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
        // The logout message is queued with a delay of 1000 rather than sent at once, after the
        // back press has been queued on the UI thread.
        BlendSdk.getInstance().sendDelayedMessage(BlendSdk.WHAT_LOGOUT, "切换账号",1000);
       
    }
    @JavascriptInterface
    public void setTitle(String text) {
        if (titleView != null) {
            // A missing titleView makes the call a no-op.
            titleView.post(new SetTitleRunnable(this, text));
        }
    }
    
    @JavascriptInterface
    public void onPayResult(String orderIndex, String amount ) {
    }

    @JavascriptInterface
    public void openUserPage(String path, boolean landscape) {
        Activity activity =  ((Activity) context);
        android.app.FragmentTransaction bft = activity.getFragmentManager().beginTransaction();

        // For example, landscape=true passes Configuration.ORIENTATION_LANDSCAPE to the new
        // fragment, and false passes ORIENTATION_PORTRAIT.
        int orientation = landscape ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        // The container view id is looked up by resource name at runtime.
        bft.add(ResourceUtils.getIdentifier(context, "contentFrame", "id"), UserWebfragment.newInstance(orientation, path, true));
        // The back stack entry lets a back press remove the added page again.
        bft.addToBackStack(null);
        bft.commit();

    }

    @JavascriptInterface
    public void setConfirmEnabled(boolean alwaysConfirm) {
    	// Only true is applied, so once enabled, a later call with false leaves
    	// AppConfig.confirmEnabled set.
    	if(alwaysConfirm){
    		AppConfig.confirmEnabled=true;
    	}
    }

    @JavascriptInterface
    public void dialPhone(String callNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        try {
            String phone = VersionUtils.extractTelephoneNumber(callNum);
            // With no number extracted, the dial intent carries no data and the dialer opens
            // empty.
            if (phone != null) {
                intent.setData(Uri.parse("tel:" + phone));
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // If extraction throws, the same intent is started without data.
            context.startActivity(intent);
        }
    }
    
    @JavascriptInterface
    public void openLinkOrDownload(String packageName, String url) {
        // Both values are required, even when the URL is loaded into the WebView instead of
        // downloaded.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(packageName)) {
            return;
        }
        // The suffix test is case-sensitive, so "game.APK" is loaded in the WebView.
        if (url.endsWith(".apk")) {
            // When the package is already installed, nothing happens.
            if (!VersionUtils.isPackageInstalled(context, packageName)) {
                VersionUtils.downloadApk(context, url);
            }
        } else {
            webView.post(new LoadUrlRunnable(this, url));
        }
    }

    @JavascriptInterface
    public void openQqChat(String qq) {
        String qqNum = VersionUtils.extractQqNumber(qq);
        if (qqNum != null) {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNum;
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "QQ格式错误", Toast.LENGTH_SHORT).show();
        }

    }

    @JavascriptInterface
    public void loadHtml(String html) {
    
        webView.post(new LoadHtmlRunnable(this, html));


    }

    @JavascriptInterface
    public void showToast(String text) {
  
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();


    }

    @JavascriptInterface
    public void logEvent(String packageName) {
      

    }

    @JavascriptInterface
    public void copyToClipboard(String text) {
        // Null or empty text leaves the clipboard unchanged.
        if (!TextUtils.isEmpty(text)) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("simple text", text));
        }

    }
}
