/*
 * Shows an update notice in a dialog: a WebView with the notice sits above a "later" button and an
 * "update now" button. Clicks are routed by each button's integer tag to an UpdateDialogListener,
 * and the update URL is passed along on "update now". onCreate builds the layout, sets up the
 * WebView and loads the content. When the update is forced, it also hides the later button and
 * blocks cancelling.
 */
package com.dordavex.rh.update;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dordavex.rh.utils.DigestUtil;
import com.dordavex.rh.utils.LogUtils;

public class UpdateNoticeDialog extends Dialog implements View.OnClickListener {
    /**
     * Tags set on the buttons in buildLayout and compared in onClick to tell which button was
     * tapped.
     */
    private static final int LATER_BUTTON_ID = 1000000001;
    private static final int UPDATE_NOW_BUTTON_ID = 1000000002;
    private UpdateDialogListener listener;
    private String updateUrl;
    private WebView webView;
    private Button laterButton;
    private Button updateButton;
    private Context context;
    private String content;
    private boolean forceUpdate;

    /**
     * content is the notice, given either as a URL or as HTML text. forceUpdate set to true forces
     * the update: the later button is hidden and the dialog cannot be cancelled.
     */
    public UpdateNoticeDialog(Context context, String updateUrl, String content,
                              boolean forceUpdate, UpdateDialogListener updateDialogListener) {
        // Uses the Holo light dialog theme; onCreate removes the title bar.
        super(context, android.R.style.Theme_Holo_Light_Dialog);
        this.context = context;
        this.content = content;
        this.updateUrl = updateUrl;
        listener = updateDialogListener;
        this.forceUpdate = forceUpdate;
    }

    /**
     * Builds a vertical stack with the WebView first, then a horizontal row holding the two
     * buttons. It also assigns the webView and button fields that onCreate uses afterwards.
     */
    private View buildLayout() {
        LinearLayout linears = new LinearLayout(getContext());
        linears
                .setLayoutParams(new LinearLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        linears.setOrientation(LinearLayout.VERTICAL);

        // The WebView is fixed at 350 by 200 dp, converted to pixels through dip2px.
        LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(
                DigestUtil.dip2px(getContext(), 350), DigestUtil.dip2px(getContext(), 200));
        webParams.gravity = Gravity.CENTER_HORIZONTAL;
        webParams.setMargins(0, 0, 0, 0);
        webView = new WebView(getContext());
        webView.setLayoutParams(webParams);
        linears.addView(webView);

        // The button row is 40 dp tall and inset 50 dp on each side.
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                DigestUtil.dip2px(getContext(), 40));
        LinearLayout btnRoot = new LinearLayout(getContext());
        btnParams.setMargins(DigestUtil.dip2px(getContext(), 50), 0,
                DigestUtil.dip2px(getContext(), 50), 0);
        btnRoot.setLayoutParams(btnParams);
        btnRoot.setOrientation(LinearLayout.HORIZONTAL);

        laterButton = new Button(getContext());
        laterButton.setText("下次更新");
        laterButton.setTag(LATER_BUTTON_ID);
        laterButton.setOnClickListener(this);
        laterButton.setGravity(Gravity.CENTER);
        laterButton.setTextSize(14);
        // Both buttons have weight 1, so they split the row width evenly, with a 10-pixel gap
        // after the later button.
        LinearLayout.LayoutParams btnParams1 = new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, 1);
        btnParams1.gravity = Gravity.CENTER;
        btnParams1.rightMargin = 10;
        btnRoot.addView(laterButton, btnParams1);

        updateButton = new Button(getContext());
        updateButton.setText("立即更新");
        updateButton.setTag(UPDATE_NOW_BUTTON_ID);
        updateButton.setOnClickListener(this);
        updateButton.setGravity(Gravity.CENTER);
        updateButton.setTextSize(14);
        LinearLayout.LayoutParams btnParams2 = new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, 1);
        btnParams2.gravity = Gravity.CENTER;
        btnRoot.addView(updateButton, btnParams2);
        linears.addView(btnRoot);

        // A custom background is applied only when its drawable id is non-zero; otherwise the
        // button keeps the theme look. Any exception is logged and the layout is still returned.
        try {
            if (DigestUtil.getResourceId(getContext(),
                    "sj_gray_btn_style", "drawable") != 0) {
                laterButton.setBackgroundResource(DigestUtil.getResourceId(getContext(),
                        "sj_gray_btn_style", "drawable"));
                laterButton.setTextColor(Color.WHITE);
            }
            if (DigestUtil.getResourceId(getContext(),
                    "sj_orange_btn_style", "drawable") != 0) {
                updateButton.setBackgroundResource(DigestUtil.getResourceId(getContext(),
                        "sj_orange_btn_style", "drawable"));
                updateButton.setTextColor(Color.WHITE);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        return linears;
    }

    public void onClick(View view) {
        Object tag = view.getTag();
        // Nothing happens when no listener is set or the tag is not an Integer. The dialog itself
        // is not dismissed here.
        if (listener != null && tag instanceof Integer) {
            int i = (Integer) tag;
            if (i == LATER_BUTTON_ID)
                listener.onUpdateLater(this);
            else if (i == UPDATE_NOW_BUTTON_ID)
                listener.onUpdateNow(this, updateUrl);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android rejects window features requested after content is set, so this call must come
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content area is 350 by 250 dp, while the WebView and button row together take 350 by
        // 240 dp.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DigestUtil
                .dip2px(getContext(), 350), DigestUtil.dip2px(getContext(), 250));
        setContentView(buildLayout(), params);
        // webView exists only after buildLayout has run inside setContentView.
        WebSettings ws = webView.getSettings();
        ws.setLayoutAlgorithm(LayoutAlgorithm.NARROW_COLUMNS);
        ws.setUseWideViewPort(true);
        ws.setJavaScriptEnabled(true);
        ws.setTextSize(WebSettings.TextSize.LARGER);
        // This second layout call replaces NARROW_COLUMNS, so SINGLE_COLUMN is the one in effect.
        ws.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
        // A plain WebViewClient keeps page navigation inside this WebView instead of handing links
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setHorizontalScrollBarEnabled(false);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // content is either a URL to load or an HTML snippet
        if (DigestUtil.isUrl(content)) {
            webView.loadUrl(content);
        } else {
            // The text is loaded as UTF-8 HTML with no base URL, so relative links in it have
            // nothing to resolve against.
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8",
                    null);
        }
        // A forced update leaves only the update button, and the dialog cannot be cancelled.
        if (forceUpdate) {
            laterButton.setVisibility(View.GONE);
            setCancelable(false);
        }
    }

    /**
     * Only calls through to Dialog.onStart.
     */
    protected void onStart() {
        super.onStart();
    }
}
