/*
 * Web page screen opened with a title and URL, which start passes as intent extras. initViews
 * reads both extras and hides the top bar and back icon. It enables JavaScript, DOM storage, zoom
 * and geolocation, turns off caching, and attaches a JSAndroid bridge named "Android" before
 * loading the URL. The WebViewClient blocks one fixed address. The WebChromeClient turns page
 * alerts into native dialogs.
 */
package com.galretec.sdk.family.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galretec.sdk.utils.JSAndroid;
import com.galretec.sdk.utils.ResourceUtil;
import com.galretec.sdk.utils.ToastUtils;

public class WebCustomerActivity extends Activity implements View.OnClickListener{

    WebSettings webSettings;
    WebView webView;
    String title;
    String url;
    TextView titleView,secondaryTitleView;
    ImageView backButton;
    RelativeLayout topBar;
    /**
     * The extra keys "title" and "url" must match the ones initViews reads.
     */
    public static void start(Context context, String title,String url) {
        Intent intent = new Intent(context, WebCustomerActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getResourceId(this,"layout","activity_user_web"));

        initViews();
    }


    protected void initViews() {
       url = getIntent().getStringExtra("url");
       title = getIntent().getStringExtra("title");

        webView = (WebView)findViewById(ResourceUtil.getViewId(this,"user_web"));
        topBar=findViewById(ResourceUtil.getViewId(this,"web_top"));
        titleView=findViewById(ResourceUtil.getViewId(this,"sdk_web_title"));
        backButton=findViewById(ResourceUtil.getViewId(this,"web_img_back"));

        // The top bar is hidden, so the title set just below is not visible while it stays hidden.
        topBar.setVisibility(View.GONE);
        titleView.setText(title);
        backButton.setVisibility(View.GONE);

        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设置是否缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //设置可以支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setGeolocationEnabled(true);

        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        // Pages shown in this view can call the methods JSAndroid exposes, through the global
        // object named Android.
        webView.addJavascriptInterface(new JSAndroid(this), "Android");
        backButton.setOnClickListener(this);

        //设置是否缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==ResourceUtil.getViewId(this,"web_back")){
            ToastUtils.showToast("asdasd");
            WebCustomerActivity.this.finish();
        }
    }


    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("sdkweb", "拦截url:" + url);
            // Returning true stops the WebView from loading this one address. Every other URL gets
            // the default handling.
            if (url.equals("http://www.google.com/")) {
                return true;//表示我已经处理过了
            }

            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

            //构建一个Builder来显示网页中的对话框
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            // The null listener means OK just closes the dialog. Because result.confirm runs right
            // away, the page's alert returns without waiting for that tap.
            builder.setMessage(message).setPositiveButton("确定", null);
            builder.setCancelable(false);
            builder.create().show();
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };
}
