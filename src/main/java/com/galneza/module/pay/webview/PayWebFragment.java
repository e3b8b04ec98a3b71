/*
 * The presenter answers through onStatusMessage or onStatusResult, and both close the loading
 * dialog. A message or empty data shows a toast and closes the page. For the "alipayquick" pay
 * way, the data is URL-decoded order info paid on a new thread by PayLoadTask, and its result
 * comes back through PayWebHandler. For any other pay way, data that starts with "http" is loaded
 * into the web view.
 */
package com.galneza.module.pay.webview;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galneza.module.PayBaseFragment;
import com.galneza.module.pay.callback.PayStatusListener;
import com.galneza.module.pay.callback.PaymentInfoListener;
import com.galneza.module.payment.QuickPayPresenter;
import com.galneza.utils.ResourceUtils;
import com.galneza.wight.LoadingDialog2;
import com.galneza.wight.LoadingDialogBuilder2;

import java.net.URLDecoder;

/**
 * Page that shows the payment web view. Creating it also builds a QuickPayPresenter, which is
 * expected to register itself through setPresenter. Once the activity exists it asks anewPay for
 * the pay page of the existing bill.
 */
public class PayWebFragment extends PayBaseFragment implements PayStatusListener {

    /**
     * The presenter sets callback through setPresenter; onActivityCreated uses it without a null
     * check.
     */
    public PayWebFragment() {
        new QuickPayPresenter(this);
    }

    @Override
    public String getTitle() {
        return "订单";
    }

    /**
     * Set in createContentView; initWebView and onStatusResult need it to be there.
     */
    WebView webView;


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getId(getActivity(), "sjfrg_webview", "layout"), container, false);

        webView = (WebView) view.findViewById(ResourceUtils.getId(getActivity(), "wv_pay", "id"));

        return view;
    }

    PaymentInfoListener callback;

    LoadingDialog2 dialog;

    private PayChannelFragment channelFragment;

    @Override
    public void setPresenter(PaymentInfoListener paymentinfolistener) {
        this.callback = paymentinfolistener;
    }


    /**
     * Created along with the fragment; PayLoadTask sends message 1 with the pay result here from
     * its own thread.
     */
    Handler handler = new PayWebHandler(this);

    @Override
    public void onStatusMessage(String msg) {
        dismissDialog();
        showToast(msg);
        finishPage();
    }

    @Override
    public void onStatusResult(String payWay, String data) {
        dismissDialog();
        // Null or empty data ends the page, since there is nothing to pay or load.
        if (TextUtils.isEmpty(data)) {
            showToast("加载数据失败...");
            finishPage();
            return;
        }
        // Data that is neither quick-pay order info nor an "http" URL loads nothing, so the web
        // view keeps the placeholder page.
        if ("alipayquick".equals(payWay)) {
            startPayTask(data);
        } else {
            if (!isInterceptedUrl(data)) {
                if (data.startsWith("http")) {
                    webView.loadUrl(data);
                }
            }
        }
    }

    /**
     * The order info arrives URL-encoded and is decoded first. PayTask.payV2 waits for the pay
     * flow to finish, so it runs on a new thread.
     */
    void startPayTask(String orderInfo) {
        Runnable payRunnable = new PayLoadTask(this, URLDecoder.decode(orderInfo));

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Always false, so neither PayWebViewClient nor onStatusResult stops any URL here.
     */
    boolean isInterceptedUrl(String url) {
        return false;
    }

    /**
     * The dialog is built once and reused; later calls show it again with its first message.
     */
    private void showDialog(String msg) {
        if (dialog == null) {
            dialog = new LoadingDialogBuilder2(getActivity())
                    .setClickable(false)
                    .setMessage(msg)
                    .setStyle(ResourceUtils.getId(getActivity(), "Sj_MyDialog", "style"))
                    .setListener(new WebDialogListener(this)).build();
            dialog.show();
        } else {
            dialog.show();
        }
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Turns JavaScript on and zoom and form or password saving off, then shows a placeholder HTML
     * page until onStatusResult supplies real content.
     */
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
        webView.setOnTouchListener(new WebTouchListener(this));
        webView.setWebViewClient(new PayWebViewClient(this));
        webView.setWebChromeClient(new PayWebChromeClient(this));

        webView.loadData("<!DOCTYPE HTML><html><body><div style=\"position:absolute;left:50%;top:50%\"><h1>正在尝试中...</h1></div></body></html>", "text/html", "utf-8");
    }

    /**
     * initWebView needs the webView created in createContentView. The loading dialog opened here
     * is closed by either status callback.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initWebView();
        // The existing bill is paid again through anewPay; its answer loads the pay page.
        showDialog("正在加载...");
        callback.onPaymentInfo(paymentInfo);
    }

}
