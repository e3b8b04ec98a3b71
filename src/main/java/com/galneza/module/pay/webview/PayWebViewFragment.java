/*
 * The presenter answers with onOrderReady or onOrderUpdate, which load the URL they carry and turn
 * off the activity's back action. onOrderError shows its message and falls into onBackClicked. The
 * back action shows a "支付完成？" prompt instead of leaving the page. The loading dialog closes when a
 * page reaches full progress or when the dialog is tapped. Destroying the page releases the web
 * view and reports failure to the presenter.
 */
package com.galneza.module.pay.webview;

import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.galneza.data.AlipayQuickDao;
import com.galneza.data.PayConfig;
import com.galneza.data.PayResultDao;
import com.galneza.module.PayBaseFragment;
import com.galneza.module.pay.callback.OrderListener;
import com.galneza.module.pay.callback.PayResultListener;
import com.galneza.module.payment.ChannelPayPresenter;
import com.galneza.utils.ResourceUtils;
import com.galneza.module.BaseActivity;
import com.galneza.wight.LoadingDialog2;
import com.galneza.wight.LoadingDialogBuilder2;

/**
 * Loads the pay URL of an order in a web view. The PayConfig comes in through the arguments under
 * TAG, and creating this fragment also builds a ChannelPayPresenter, which must call setPresenter
 * before onActivityCreated, since callback is then used without a null check.
 */
public class PayWebViewFragment extends PayBaseFragment implements OrderListener {

    private PayResultListener callback;

    public PayWebViewFragment() {
        new ChannelPayPresenter(this);
    }

    @Override
    public String getTitle() {
        return "支付中心";
    }

    private WebView webView;

    /**
     * Stays empty; initWebView loads it before any order URL arrives.
     */
    private String url = "";

    /**
     * Package-private so PayDismissListener can close it.
     */
    LoadingDialog2 dialog;
    /**
     * Read from the arguments under TAG in onCreate.
     */
    private PayConfig payInfo;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getId(getActivity(), "sjfrg_webview", "layout"),
                container, false);
        webView = (WebView) view.findViewById(ResourceUtils.getId(getActivity(), "wv_pay", "id"));

        // The web view is set up as soon as the view is created, before onActivityCreated asks for
        // the order.
        initWebView();
        return view;
    }

    @Override
    public void onOrderReady(AlipayQuickDao dao) {
        webView.loadUrl(dao.getPayUrl());
        // Once a pay page is loading, the activity's back action is turned off; this step is
        // skipped when activity is null.
        if(activity != null)
            ((BaseActivity) activity).setCanback(false);
    }

    @Override
    public void onOrderUpdate(PayResultDao dao) {
        webView.loadUrl(dao.getUrl());
        if(activity != null)
            ((BaseActivity) activity).setCanback(false);
    }

    @Override
    public void setPresenter(PayResultListener payresultlistener) {
        callback = payresultlistener;
    }


    /**
     * An empty message skips the toast. The dialog then closes and the back handler shows the
     * completion prompt.
     */
    @Override
    public void onOrderError(String msg) {
        if(!TextUtils.isEmpty(msg))
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        dismissDialog();
        onBackClicked();
    }

    /**
     * Back doesn't leave the page; it shows the "支付完成？" prompt through showLoading.
     */
    @Override
    protected void onBackClicked() {
        showLoading("支付完成？");
    }


    void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The dialog is built once with PayDismissListener, so tapping it closes it. Later calls show
     * it again with its first message.
     */
    private void showDialog(String msg) {
        if (dialog == null) {
            dialog = new LoadingDialogBuilder2(getActivity())
                    .setClickable(false)
                    .setMessage(msg)
                    .setStyle(ResourceUtils.getId(getActivity(), "Sj_MyDialog", "style"))
                    .setListener(new PayDismissListener(this)).build();
            dialog.show();
        } else {
            dialog.show();
        }
    }

    private void initWebView() {
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.requestFocus(View.FOCUS_DOWN);
        webView.setOnTouchListener(new PayTouchListener(this));
        // Keeps the default URL handling and cancels any page load that hits an SSL error.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        webView.setWebChromeClient(new PayResultChromeClient(this));
        webView.loadUrl(url);
    }


    /**
     * onSuccess is reported first, then the loading dialog opens, then the order is requested with
     * the argument PayConfig and paymentInfo. The root view is made focusable so WebKeyListener
     * receives key events.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        callback.onSuccess();
        showDialog("正在加载数据...");
        callback.onPayResult(payInfo, paymentInfo);
        getView().setFocusable (true);
        getView().setOnKeyListener(new WebKeyListener(this));
    }

    /**
     * Bundle key shared by newInstance, which stores the PayConfig, and onCreate, which reads it.
     */
    public static String TAG = "PayWebViewFragment";

    /**
     * onCreate reads its arguments without a check, so the page should be created here rather than
     * through the bare constructor.
     */
    public static PayWebViewFragment newInstance(PayConfig dao) {
        PayWebViewFragment fragment = new PayWebViewFragment();
        Bundle args = new Bundle();
        args.putParcelable(TAG, dao);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payInfo = getArguments().getParcelable(TAG);
    }

    /**
     * The web view is destroyed before the super call, and onFailure is reported on every destroy.
     */
    @Override
    public void onDestroy() {
        webView.destroy();
        super.onDestroy();
        callback.onFailure();
    }
}
