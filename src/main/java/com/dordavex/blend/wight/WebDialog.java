/*
 * Dialog with a title and a WebView filled from a string that is either a link or raw HTML, plus a
 * close image wired to the WebDialogListener. The constructors only store values. onCreate sets
 * the "sjdialog_web" layout, binds the views, configures the WebView and loads the content.
 */
package com.dordavex.blend.wight;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordavex.blend.utils.ResourceUtils;
import com.dordavex.blend.utils.VersionUtils;

/**
 * 说明：显示网页的对话框
 */
public class WebDialog extends BaseDialog implements View.OnClickListener {

    WebView webView;
    /**
     * 关闭按钮
     */
    ImageView closeButton;
    /**
     * 标题
     */
    TextView titleText;

    Context context;
    /**
     * 链接
     */
    String url;
    /**
     * 标题
     */
    String title;

    WebDialogListener listener;

    /**
     * The full constructor takes the theme; the shorter ones pass the "Sj_MyDialog" style, and the
     * url-only one also passes a null title.
     */
    public WebDialog(Context context, int resource, String url, String title, WebDialogListener listener) {
        super(context, resource);
        this.context = context;
        this.url = url;
        this.title = title;
        this.listener = listener;
    }

    public WebDialog(Context context, String url, WebDialogListener listener) {
        this(context, ResourceUtils.getIdentifier(context, "Sj_MyDialog", "style"), url, null, listener);
    }

    public WebDialog(Context context, String url, String title, WebDialogListener listener) {
        this(context, ResourceUtils.getIdentifier(context, "Sj_MyDialog", "style"), url, title, listener);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Only the close image is registered. The dialog does not dismiss itself here; the
            // listener decides.
            listener.onWebDialogClick(this, v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(getContext(), "sjdialog_web"));
        closeButton = (ImageView) findViewById(ResourceUtils.getIdentifier(context, "close", "id"));
        webView = (WebView) findViewById(ResourceUtils.getIdentifier(context, "result_url", "id"));
        titleText = (TextView) findViewById(ResourceUtils.getIdentifier(context, "tv_Title", "id"));

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Transparent so the dialog background shows through the page.
        webView.setBackgroundColor(Color.TRANSPARENT);
        closeButton.setOnClickListener(this);
        // An empty url skips both the title and the load, so a title given without a url never
        // appears.
        if (!TextUtils.isEmpty(this.url)) {
            if (!TextUtils.isEmpty(title)) {
                titleText.setText(title);
            }
            // A valid link is loaded directly; anything else is shown as HTML with no base URL.
            if (VersionUtils.isValidUrl(url)) {
                webView.loadUrl(url);
            } else {
                webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
            }
        }
    }

}
