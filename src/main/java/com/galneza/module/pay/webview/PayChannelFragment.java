/*
 * Shows the payment channels in a single-row grid and lets the user choose one. Building the
 * fragment creates a SwitchoverPayPresenter, which is expected to hand back a ChargeCallback
 * through setPresenter. Once the activity exists, the page sets up the grid, shows the amount and
 * asks that callback for the channel list. onChargeList refills the shared items list and sizes
 * the grid, while onChargeError closes the activity. The record button opens PayWebViewFragment
 * with the chosen channel's data, and destroying the page reports failure to the callback.
 */
package com.galneza.module.pay.webview;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneza.config.SdkConfig;
import com.galneza.data.PayChannelDao;
import com.galneza.data.PayConfig;
import com.galneza.module.PayInfoFragment;
import com.galneza.module.pay.adapter.PayChannelAdapter;
import com.galneza.module.pay.callback.ChargeCallback;
import com.galneza.module.pay.callback.ChargeListListener;
import com.galneza.module.payment.SwitchoverPayPresenter;
import com.galneza.user.UserAccount;
import com.galneza.user.UserManager;
import com.galneza.utils.LogUtil;
import com.galneza.utils.ResourceUtils;
import com.galneza.wight.LoadingDialog2;
import com.galneza.wight.LoadingDialogBuilder2;

import java.util.ArrayList;
import java.util.List;

public class PayChannelFragment extends PayInfoFragment implements View.OnClickListener, ChargeListListener {

    private ImageView closeButton;
    private Button recordButton;
    private TextView amountView;
    private GridView gridView;

    /**
     * Shared with the adapter and with ChannelItemClickListener. It is refilled in place and never
     * replaced, so both keep seeing the current channels.
     */
    List<PayChannelDao> items = new ArrayList<>();

    private PayChannelAdapter channelAdapter;

    private LoadingDialog2 dialog;

    private ChargeCallback chargeCallback;

    private UserAccount userInfo;

    /**
     * Channel handed on when the record button is pressed. It is set to the first channel when a
     * list arrives and changed by taps.
     */
    private PayChannelDao selectedItem;

    /**
     * The presenter is expected to call setPresenter here; startCharge and onDestroy use
     * chargeCallback without a null check.
     */
    public PayChannelFragment() {
        new SwitchoverPayPresenter(this);
    }

    /**
     * Records the channel, moves the adapter's check mark to pos, redraws and scrolls the grid to
     * it. A null channel changes nothing.
     */
    void selectItem(PayChannelDao dao, int pos) {
        if(dao == null)
            return;
        selectedItem = dao;
        channelAdapter.selectedPosition = pos;
        channelAdapter.notifyDataSetChanged();
        gridView.setSelection(pos);
    }

    /**
     * The text comes only from paymentInfo's amount followed by the yuan sign; the userName and
     * amount arguments don't affect it.
     */
    private void showAmount(String userName, float amount) {
        amountView.setText(paymentInfo.getAmount() + "元");
    }

    /**
     * The dialog is built once and reused. Later calls show the same dialog, so it keeps the
     * message it was built with.
     */
    private void showDialog(String msg) {
        if (dialog == null && getActivity() != null) {
            dialog = new LoadingDialogBuilder2(getActivity())
                    .setClickable(false)
                    .setMessage(msg)
                    .setStyle(ResourceUtils.getId(getActivity(), "Sj_MyDialog", "style"))
                    .setListener(new ChannelDialogListener(this))
                    .build();
            dialog.show();
        } else {
            dialog.show();
        }
    }


    /**
     * Lays out every channel in one row. Each column is 100 dp wide, 104 dp of grid width is
     * reserved per channel, and both are converted to pixels with the screen density. For example,
     * 3 channels at density 2.0 give a 624 px grid with 200 px columns.
     */
    private void updateGrid() {

        int size = items.size();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;

        int allWidth = (int) (104 * size * density);
        int itemWidth = (int) (100 * density);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allWidth,
                LinearLayout.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params);
        gridView.setColumnWidth(itemWidth);
        gridView.setHorizontalSpacing(0);
        // NO_STRETCH keeps each column at itemWidth instead of spreading the columns over the
        // spare width.
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(size);

        // Setting the adapter again makes the grid rebuild its cells for the new column count.
        gridView.setAdapter(channelAdapter);
    }


    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The presenter calls this while the fragment is being constructed.
     */
    @Override
    public void setPresenter(ChargeCallback chargelistcallback) {
        this.chargeCallback = chargelistcallback;
    }

    /**
     * An error ends the whole activity, not just this page, after showing the message.
     */
    @Override
    public void onChargeError(String msg) {
        dismissDialog();
        showToast(msg);
        getActivity().finish();
    }

    @Override
    public void onChargeList(String layoutCode, List<PayChannelDao> list) {
        dismissDialog();
        // The list is filled in place because the adapter holds the same list object; a null list
        // leaves it empty.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        updateGrid();
        // The default choice is the first channel, which matches the adapter's selectedPosition
        // starting at 0. An empty or null list keeps the earlier choice.
        if (list != null && list.size() > 0) {
            selectedItem = items.get(0);
        }
        channelAdapter.notifyDataSetChanged();
    }

    /**
     * Needs gridView from onCreateView, so it runs in onActivityCreated. The adapter gets the
     * items list object itself.
     */
    void initView() {
        channelAdapter = new PayChannelAdapter(getActivity(), items);
        gridView.setAdapter(channelAdapter);
        gridView.setOnItemClickListener(new ChannelItemClickListener(this));

        // The name stays empty when no user is logged in; only a log line records that case.
        String userName = "";
        if (userInfo != null && userInfo.loggedIn) {
            userName = userInfo.userName;
        } else {
            LogUtil.log("请重新登录");
        }

        showAmount(userName, 0);
    }

    protected void closePage() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Copies the app id and key into the pay settings before the request. It shows the loading
     * dialog that onChargeList or onChargeError later dismiss, then asks for channels with type
     * "0" and the configured channel code.
     */
    private void startCharge() {
        SdkConfig.payAppId = SdkConfig.appId;
        SdkConfig.payAppKey = SdkConfig.appKey;

        showDialog("正在加载...");
        chargeCallback.onChargeStart(getActivity(), "0", SdkConfig.channelCode, paymentInfo);
    }


    /**
     * userInfo must be set before initView reads it, and initView must create the adapter before
     * startCharge, so the adapter exists when the list arrives.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        userInfo = UserManager.getInstance().getCurrentUser();
        initView();
        startCharge();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The activity finishes only when both the request code and the result code are 49001.
        if (requestCode == 49001 && resultCode == 49001) {
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {
        // View ids are resolved by name at runtime, so the click is matched against the resolved
        // close and record ids.
        if (v.getId() == ResourceUtils.getId(getActivity(), "paybase_close", "id")) {
            closePage();
        } else if (v.getId() == ResourceUtils.getId(getActivity(), "paybase_record", "id")) {
            if (null != selectedItem) {
                // The request carries pay type "otherpay" and the chosen channel's nData.
                // PayWebViewFragment reads it back from its arguments.
                PayConfig payInfo = new PayConfig();
                payInfo.setPayType("otherpay");
                payInfo.setNData(selectedItem.nData);
                startFragment(PayWebViewFragment.newInstance(payInfo), false);
            } else {
                showToast("没有获取到充值类型");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the page and sends clicks on the close and record buttons to onClick. The
        // grid's adapter and click listener are set later in initView.
        View view = inflater.inflate(ResourceUtils.getId(getActivity(), "sjfrg_pay_getconfig",
                "layout"), container, false);

        closeButton = (ImageView) view.findViewById(ResourceUtils.getId(getActivity(), "paybase_close",
                "id"));
        recordButton = (Button) view.findViewById(ResourceUtils.getId(getActivity(), "paybase_record",
                "id"));
        amountView = (TextView) view.findViewById(ResourceUtils.getId(getActivity(), "tv_amount", "id"));
        gridView = (GridView) view.findViewById(ResourceUtils.getId(getActivity(), "grid", "id"));


        closeButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);

        return view;
    }


    /**
     * Failure is reported to the presenter whenever the page is destroyed, whatever the outcome.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        chargeCallback.onFailure();
    }
}
