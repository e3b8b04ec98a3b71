/*
 * Lets the user pick a pay channel and starts the web payment for it. onCreateView binds the close
 * button, pay button, amount label and grid; onActivityCreated reads the current account, builds
 * the adapter, shows the amount and asks the presenter for channels behind a loading dialog. The
 * presenter answers through showItems, which fills the grid as one row and preselects the first
 * channel, or through showError, which finishes the activity. The pay button signs the payment
 * parameters into a form body and pushes a WebPayFragment that posts it to the chosen channel's
 * pay URL.
 */
package com.dordavex.blend.module.payment.web;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordavex.blend.account.Account;
import com.dordavex.blend.account.AccountManager;
import com.dordavex.blend.api.dao.PayChannel;
import com.dordavex.blend.api.network.util.SignUtils;
import com.dordavex.blend.request.params.RequestParams;
import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.core.BlendSdk;
import com.dordavex.blend.module.PaymentFragment;
import com.dordavex.blend.module.picker.ItemAdapter;
import com.dordavex.blend.module.payment.contract.PaymentContract;
import com.dordavex.blend.module.payment.contract.PaymentPresenter;
import com.dordavex.blend.utils.Logger;
import com.dordavex.blend.utils.RHUtils;
import com.dordavex.blend.utils.ResourceUtils;
import com.dordavex.blend.utils.VersionUtils;
import com.dordavex.blend.wight.LoadingDialog2;
import com.dordavex.blend.wight.LoadingDialogBuilder2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PaymentChooserFragment extends PaymentFragment implements View.OnClickListener, PaymentContract {
    private PaymentPresenter presenter;
    private Account userInfo;
    private ImageView closeView;
    private Button recordButton;
    private TextView amountText;

    private GridView gridView;

    /**
     * Backing list for the grid: the adapter is built over it in initContent, showItems refills
     * it, and PaymentItemClickListener reads it by clicked position.
     */
    List<PayChannel> items = new ArrayList<>();
    private ItemAdapter adapter;
    private LoadingDialog2 loadingDialog;
    /**
     * Channel the pay button uses; set by grid clicks and to the first entry of each non-empty
     * list.
     */
    private PayChannel selectedItem;


    public PaymentChooserFragment() {
        super();

        // the presenter registers itself through setPresenter
        new com.dordavex.blend.module.pay.presenter.PaymentPresenter(this);
    }

    /**
     * A null item changes nothing; otherwise the adapter's highlight moves to the position and the
     * grid scrolls there.
     */
    void selectItem(PayChannel item, int position) {
        if (item != null) {
            selectedItem = item;
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
            gridView.setSelection(position);
        }
    }

    /**
     * The label text comes only from paymentInfo's amount followed by the currency character.
     */
    private void refreshAmount(String account, float pay) {
        float cost = paymentInfo.getAmount() - pay;
        amountText.setText(paymentInfo.getAmount() + "元");
    }

    /**
     * The dialog is built once and reused, so the first call's message stays on later shows; it
     * cannot be cancelled.
     */
    private void showLoadingDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogBuilder2(getActivity()).setCancelable(false)
                    .setMessage(message)
                    .setTheme(ResourceUtils.getResId(getActivity(), "Sj_MyDialog", "style"))
                    .setListener(new DialogNoopListener(this))
                    .build();
            loadingDialog.show();
        } else {
            loadingDialog.show();
        }
    }

    /**
     * Lays the grid out as a single row: one column per channel, each 100dp wide, in a view 104dp
     * per channel wide. For example, 3 channels at density 2.0 give 200px columns in a 624px-wide
     * grid.
     */
    private void setupGrid() {
        // An empty list gives a zero-width grid.
        int count = items.size();
        int columnWidthDp = 100 + 4;

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float den = dm.density;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (columnWidthDp * count * den), LinearLayout.LayoutParams.FILL_PARENT);
        gridView.setLayoutParams(params);
        gridView.setColumnWidth((int) (100 * den));
        gridView.setHorizontalSpacing(0);

        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(count);
        gridView.setAdapter(adapter);
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Needs gridView from onCreateView; the adapter is given this fragment's items list, the same
     * list showItems later refills.
     */
    void initContent() {

        adapter = new ItemAdapter(getActivity(), items);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new PaymentItemClickListener(this));

        String u = "";

        // Only a remembered current account supplies the name passed to refreshAmount; otherwise
        // an empty name is passed and a re-login notice is logged.
        if (userInfo != null && userInfo.remembered) {
            u = userInfo.account;
        } else {
            Logger.log("请重新登录");
        }

        refreshAmount(u, 0.0f);

    }

    @Override
    public void setPresenter(PaymentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showError(String message) {
        // The loading dialog is dismissed first, then the host activity is finished, so a failed
        // load closes the whole pay screen.
        dismissLoadingDialog();
        showToast(message);
        getActivity().finish();
    }

    @Override
    public void showItems(String main, List<PayChannel> items) {
        dismissLoadingDialog();
        // A null list leaves the grid empty.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        setupGrid();
        if (items != null && items.size() > 0) {
            // An empty or null list leaves selectedItem at whatever it held before.
            selectedItem = this.items.get(0);
        }
        adapter.notifyDataSetChanged();
    }


    protected void closePage() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        userInfo = AccountManager.getInstance().getCurrentAccount();

        initContent();
        loadPayChannels();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only when request and result codes are both 49001 does it finish the activity and post a
        // logout message to BlendSdk, delayed by 500 ms.
        if (requestCode == 49001 && resultCode == 49001) {
            getActivity().finish();
            BlendSdk.getInstance().sendDelayedMessage(BlendSdk.WHAT_LOGOUT, "切换账号", 500);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Views are matched by resource ids looked up by name at runtime, the same names
        // onCreateView binds.
        if (id == ResourceUtils.getResId(getActivity(), "paybase_close", "id")) {
            closePage();
        } else if (id == ResourceUtils.getResId(getActivity(), "paybase_record", "id")) {


            // Until a list with at least one entry arrives there is no selection, and only a toast
            // is shown.
            if (selectedItem != null) {

                Logger.log("mPaymentinfo info is " + paymentInfo.toString());
                if (!TextUtils.isEmpty(selectedItem.getPayUrl())) {

                    // 1. 查询参数
                    HashMap<String, Object> requestParams = RequestParams.payClassParams(paymentInfo, selectedItem.getPayClass());

                    // Parameters for the channel's payClass are signed with the app key and
                    // AppConfig.secret, then URL-encoded as UTF-8; if encoding throws, the raw
                    // signed string is used.
                    String str = SignUtils.signParams(requestParams, paymentInfo.getAppKey(), AppConfig.secret);
                    try {
                        str = URLEncoder.encode(str, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // Only _datas is encoded; other fields are appended as they are. For example,
                    // appId 7 and uid 42 give _appId=7&_sign=1&_datas=...&_uid=42&... ending with
                    // _isrh=1.
                    String postData = new StringBuffer().append("_appId=" + String.valueOf(paymentInfo.getAppId()) + "&")
                            .append("_sign=1&")
                            .append("_datas=" + str + "&")
                            .append("_type=1&")
                            .append("_device=0&")
                            .append("_version=8.1&")
                            .append("_uid=" + paymentInfo.getUid() + "&")
                            .append("_platform=dordavex&")
                            .append("_rhappid=" + RHUtils.getMetaData(getActivity(), "rhappid", 0) + "&")
                            .append("_rhsdk=" + RHUtils.getMetaData(getActivity(), "rhsdk", "") + "&")
                            .append("_asVersion=" + VersionUtils.getVersionName(getActivity())+"&")
                            .append("_isrh=1")
                            .toString();

                    // WebPayFragment in MODE_POST posts this body to the channel's pay URL once
                    // its activity is created.
                    pushFragment(WebPayFragment.newInstance(PayMode.MODE_POST, selectedItem.getPayUrl(), postData), false);
                } else {
                    showToast("充值链接为空");
                }

            } else {
                showToast("没有获取到充值类型");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(
                ResourceUtils.getResId(getActivity(), "sjfrg_getconfig_ysdk", "layout"), container,
                false);
        closeView = (ImageView) v.findViewById(ResourceUtils.getResId(getActivity(), "paybase_close", "id"));
        recordButton = (Button) v.findViewById(ResourceUtils.getResId(getActivity(), "paybase_record", "id"));
        amountText = (TextView) v.findViewById(ResourceUtils.getResId(getActivity(), "tv_amount", "id"));
        gridView = (GridView) v.findViewById(ResourceUtils.getResId(getActivity(), "grid", "id"));
        closeView.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        return v;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter was set through setPresenter in the constructor, so it is non-null here.
        presenter.onStop();
    }

    private void loadPayChannels() {
        showLoadingDialog("正在加载...");
        // The dialog shown first is dismissed by showItems or showError when the presenter
        // answers.
        presenter.loadPayChannels(getActivity(), paymentInfo);
    }

}
