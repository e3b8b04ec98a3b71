/*
 * Update prompt with an update button, an optional next button and a WebView that shows the change
 * text. The constructor stores the arguments and inflates the layout. onCreate binds the views,
 * configures and fills the WebView, and wires both buttons to onClick, which matches the clicked
 * id by name and calls the matching UpdateListener method. Whether the next button shows is fixed
 * when the dialog is constructed.
 */
package com.dordavex.blend.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.dordavex.blend.utils.ResourceUtils;
import com.dordavex.blend.utils.VersionUtils;

public class UpdateDialog extends Dialog implements View.OnClickListener {

    /**
     * 下一步按钮
     */
    private Button nextButton;
    /**
     * 更新按钮
     */
    private Button updateButton;
    /**
     * 显示更新内容
     */
    private WebView webView;
    /**
     * 是否隐藏下一步按钮
     */
    private boolean hideNextButton;

    /**
     * Either a link or raw HTML, handed to the WebView in onCreate.
     */
    private String content;

    private Context context;
    private UpdateListener listener;

    private View contentView;


    /**
     * webUrl can be either a link or raw HTML. onCreate decides which by calling
     * VersionUtils.isValidUrl.
     */
    public UpdateDialog(Context context, int theme, String webUrl, boolean hideNextButton, UpdateListener listener) {
        super(context, theme);
        this.context = context;
        this.content = webUrl;
        this.listener = listener;
        this.hideNextButton = hideNextButton;

        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(ResourceUtils.getIdentifier(context, "sjdialog_update", "layout"), null);
    }

    @Override
    public void onClick(View v) {
        // Id names are resolved on every click. With no listener, clicks do nothing, and neither
        // path dismisses the dialog.
        if (v.getId() == ResourceUtils.getIdentifier(context, "button_updata", "id")) {
            if (listener != null) {
                listener.onUpdateClick(v);
            }
        } else if (v.getId() == ResourceUtils.getIdentifier(context, "next_button_updata", "id")) {
            if (listener != null) {
                listener.onNextClick(v);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        nextButton = (Button) findViewById(ResourceUtils.getIdentifier(context, "next_button_updata", "id"));
        updateButton = (Button) findViewById(ResourceUtils.getIdentifier(context, "button_updata", "id"));
        webView = (WebView) findViewById(ResourceUtils.getIdentifier(context, "result_updata", "id"));
        // Narrow columns with a wide viewport fit the text to the dialog width, and JavaScript is
        // enabled for whichever page or HTML is loaded.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // 内容是链接时直接加载，否则作为html显示
        if (VersionUtils.isValidUrl(content)) {
            webView.loadUrl(content);
        } else {
            // With a null base URL, relative links in the HTML have no base to resolve against.
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        }

        nextButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        // GONE, unlike INVISIBLE, frees the button's space in the layout.
        if (hideNextButton) {
            nextButton.setVisibility(View.GONE);
        }
    }
}
