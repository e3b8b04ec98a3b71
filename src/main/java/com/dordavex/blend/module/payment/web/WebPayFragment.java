/*
 * Shows a payment page in a WebView. newInstance stores the mode, pay URL and optional POST body
 * in the arguments; onCreate reads the mode; createContentView binds the views and sets up the
 * WebView with its clients and JavaScript bridge. onActivityCreated starts the presenter and then
 * loads the URL, posts the body, or only shows a loading dialog, depending on the mode.
 * PayWebViewClient sets launchingExternal before handing a link to another app, onResume turns
 * that into the finish prompt, and onDestroy tears down the WebView and stops the presenter.
 */
package com.dordavex.blend.module.payment.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.dordavex.blend.module.BasePaymentFragment;
import com.dordavex.blend.module.JsBridge;
import com.dordavex.blend.module.payment.contract.WebPayContract;
import com.dordavex.blend.module.payment.contract.WebPayPresenter;
import com.dordavex.blend.module.pay.presenter.PayPresenter;
import com.dordavex.blend.utils.ResourceUtils;
import com.dordavex.blend.wight.LoadingDialog2;
import com.dordavex.blend.wight.LoadingDialogBuilder2;

public class WebPayFragment extends BasePaymentFragment implements  WebPayContract{
    private static String modeKey = "MODE";

    private static String payUrlKey = "pay_url";
    private static String postDataKey = "pay_post_data";
    private WebPayPresenter presenter;
    private WebView webView;

    ProgressBar progressBar;

    /**
     * Set by PayWebViewClient when a link leaves for another app; onResume consumes it.
     */
    boolean launchingExternal = false;

    private String url = "";
    /**
     * Overwritten from the arguments in onCreate; MODE_DATA when none was stored.
     */
    private int mode = PayMode.MODE_DATA;

    LoadingDialog2 loadingDialog;




    public WebPayFragment() {
        super();
        // the presenter registers itself through setPresenter
        new PayPresenter(this);
    }

    public static WebPayFragment newInstance(@PayMode int mode, String url) {
        WebPayFragment fragment = new WebPayFragment();
        Bundle args = new Bundle();

        args.putInt(modeKey, mode);
        // An empty URL is not stored, so the later getString returns null.
        if (!TextUtils.isEmpty(url)) {
            args.putString(payUrlKey, url);
        }

        fragment.setArguments(args);

        return fragment;
    }
    public static WebPayFragment newInstance(@PayMode int mode, String url, String postData) {
        WebPayFragment fragment = new WebPayFragment();
        Bundle args = new Bundle();

        args.putInt(modeKey, mode);
        if (!TextUtils.isEmpty(url)) {
            args.putString(payUrlKey, url);
        }
        // Likewise an empty body is not stored, and toBytes then turns the missing value into
        // null.
        if (!TextUtils.isEmpty(postData)) {
            args.putString(postDataKey, postData);
        }

        fragment.setArguments(args);

        return fragment;
    }

    public static WebPayFragment newDefaultInstance() {
        return newInstance(PayMode.MODE_DATA, null);
    }

    private void initWebView() {
        // 1. init webview.
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setSavePassword(false);
        // Scripts must be enabled for the page to call the JavaScript bridge added below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 请求焦点.
        webView.requestFocus(View.FOCUS_DOWN);
        webView.setOnTouchListener(new RequestFocusTouchListener(this));
        webView.setWebViewClient(new PayWebViewClient(this));
        webView.setWebChromeClient(new ProgressChromeClient(this));
        // the pay page reaches the SDK (title, confirm tip, account switch, links) through the bridge
        webView.addJavascriptInterface(new JsBridge(getActivity(), webView, titleView), "DordavexJSInterface");
        webView.loadUrl(url);

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getResId(getActivity(), "sjfrg_webview", "layout"), container, false);
        progressBar = (ProgressBar) view.findViewById(ResourceUtils.getResId(getActivity(), "pb_load", "id"));
        webView = (WebView) view.findViewById(ResourceUtils.getResId(getActivity(), "wv_pay", "id"));
        initWebView();
        return view;

    }

    @Override
    public String getTitle() {
        return "支付中心";
    }

    @Override
    public void setPresenter(WebPayPresenter presenter) {
        this.presenter = presenter;
    }



    /**
     * Encodes the body with the platform default charset; a null body gives null.
     */
    public byte[] toBytes(String post) {
        if (post == null) {
            return null;
        }

        return post.getBytes();
    }

    @Override
    protected void goBack() {
        // Back and onResume both route to showFinishPrompt with the completion question.
        showFinishPrompt("支付完成？");
    }

    void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Making the root focusable lets it receive the key events HideKeyboardListener handles.
        getView().setFocusable(true);
        getView().setOnKeyListener(new HideKeyboardListener(this));


        // The presenter was set by the constructor through setPresenter, so it is non-null here.
        presenter.onStart(); // call start

        // MODE_URL and MODE_POST both call setCanback(false) on the host activity when there is
        // one.
        if (mode == PayMode.MODE_URL) {
            String payUrl = getArguments().getString(payUrlKey);

            webView.loadUrl(payUrl);

            if (baseActivity != null) {
                baseActivity.setCanback(false);
            }

        } else if (mode == PayMode.MODE_POST) {
            String payUrl = getArguments().getString(payUrlKey);
            String postData = getArguments().getString(postDataKey);
            // postUrl sends the body as a form POST to the pay URL.
            webView.postUrl(payUrl, toBytes(postData));
            if (baseActivity != null) {
                baseActivity.setCanback(false);
            }
        } else {
            // MODE_DATA only shows the dialog; it closes when a page reaches 100% or its
            // CancelDialogListener fires.
            showLoadingDialog("正在加载数据...");
        }

    }

    private void showLoadingDialog(String message) {
        // Built on first use with the first message; later calls reshow the same dialog.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogBuilder2(getActivity()).setCancelable(false)
                    .setMessage(message)
                    .setTheme(ResourceUtils.getResId(getActivity(), "Sj_MyDialog", "style"))
                    .setListener(new CancelDialogListener(this))
                    .build();
            loadingDialog.show();
        } else {
            loadingDialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate precedes onActivityCreated, so mode is already set when that method branches on
        // it.
        mode = getArguments().getInt(modeKey, PayMode.MODE_DATA);
    }



    @Override
    public void onDestroy() {
        webView.destroy();
        super.onDestroy();
        presenter.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a return from an external app shows the prompt, and clearing the flag keeps it from
        // repeating on later resumes.
        if (launchingExternal) {
            goBack();
            launchingExternal = false;
        }
    }
}
