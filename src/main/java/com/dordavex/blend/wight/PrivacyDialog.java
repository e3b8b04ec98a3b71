/*
 * Full-screen dialog with a back button and a WebView that loads one of two configured agreement
 * URLs, chosen by the type passed in. onCreate sets the layout before calling initViews, which
 * looks up the views and starts loading the page. Every registered click dismisses the dialog.
 */
package com.dordavex.blend.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.utils.ResourceUtils;

/**
 * 说明：隐私协议界面
 */
public class PrivacyDialog extends Dialog implements View.OnClickListener {


    private String url = null;
    private Context context=null;
    /**
     * 显示隐私协议的界面
     *
     * @param context  上下文
     * @param type     显示的类型，负责初始化url区分隐私协议还是账户协议
     */
    public PrivacyDialog(Context context, int type) {
        // Uses the system full-screen theme without a title bar, not the app's dialog style.
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.context=context;
        // Type 1 loads the agreement URL and type 2 the privacy URL. Any other type leaves url
        // null, and that null is passed to loadUrl.
        if (type == 1)
            url = AppConfig.agreementUrl;
        else if (type == 2)
            url = AppConfig.privacyUrl;
    }

    /**
     * 初始化界面元素
     */
    public void initViews() {
        // Depends on the layout set in onCreate; before that, these lookups find nothing.
        Button btn_back=(Button)findViewById(ResourceUtils.getId(getContext(), "btn_back"));
        btn_back.getPaint().setFakeBoldText(true);
        btn_back.setOnClickListener(this);
        WebView webView = (WebView) findViewById(ResourceUtils.getId(getContext(),
                "wv_privacy_and_pgreement"));
        // Wide viewport together with overview mode makes the page start zoomed out to fit the
        // screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered, so any click here just closes the dialog.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(getContext(), "sjdialog_web2"));
        initViews();
    }

}
