/*
 * Sends the three requests behind the payment list screen and reports their replies to a
 * RechargeListener. onStart fetches vouchers through OrderSubscriber. onStartWithParams fetches
 * the payment config list through PaymentListSubscriber, which trims that list with filterEnabled.
 * onStartWithOrder places a unified payment through PaymentDetailSubscriber. All three share one
 * request field, so cancel stops only the most recent call.
 */
package com.galneza.module.payment;

import android.content.Context;

import com.galneza.common.PaymentInfo;
import com.galneza.config.SdkConfig;
import com.galneza.d.retrofit.CallWrapper;
import com.galneza.d.retrofit.DefaultRequestSigner;
import com.galneza.d.retrofit.ParamsBuilder;
import com.galneza.d.retrofit.RequestSigner;
import com.galneza.data.PayConfig;
import com.galneza.module.pay.callback.PayCallback;
import com.galneza.module.pay.callback.RechargeListener;
import com.galneza.network.PayRequest;
import com.galneza.payment.params.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PaymentListPresenter implements PayCallback {
    RequestSigner api = null;
    /**
     * Package-visible so the subscribers can report to it; each of them checks it for null first.
     */
    RechargeListener view;
    private CallWrapper request;

    public PaymentListPresenter(RechargeListener view) {
        this.view = view;
        this.view.setPresenter(this);

        api = ParamsBuilder.getInstance().createInstance(DefaultRequestSigner.class);
    }

    // 只保留 isClose 为 "1" 的项，输入为空时返回 null
    final List<PayConfig> filterEnabled(List<PayConfig> list) {
        // The result stays null for null or empty input, so callers must check for null. If
        // nothing matches, the result is an empty list. For example, isClose values "1", "0" and
        // "1" give a list of two.
        List<PayConfig> filteredList = null;
        if (list != null && list.size() > 0) {
            filteredList = new ArrayList<PayConfig>(list.size());
            for (PayConfig payConfig : list) {
                // Comparing from the literal means a null isClose is excluded instead of throwing.
                if ("1".equals(payConfig.getIsClose())) {
                    filteredList.add(payConfig);
                }
            }
        }

        return filteredList;
    }

    @Override
    public void execute() {
    }

    @Override
    public void onStart(Context context, PaymentInfo paymentInfo) {
        // Builds user and version parameters using SdkConfig.channelCode.
        HashMap<String, String> params = RequestParams.buildUidVersionParams(context,
                paymentInfo.getAppId(), paymentInfo.getUid(), SdkConfig.channelCode);
        request = PayRequest.getInstance().getVoucher(paymentInfo.getUid(), paymentInfo.getAppId() + "",
                paymentInfo.getAppKey(), params);
        request.enqueue(new OrderSubscriber(this, paymentInfo.getAppKey(), SdkConfig.encryptToken));
    }

    @Override
    public void onStartWithOrder(Context context, PayConfig payConfig,
                                 PaymentInfo paymentInfo) {
        // Charges the full amount; this path applies no coupon deduction.
        HashMap<String, String> params = RequestParams.buildPaymentParamsWithData(SdkConfig.payAppId,
                paymentInfo, paymentInfo.getAmount(), payConfig.getEncodedNData());

        request = PayRequest.getInstance().unifiedPay(paymentInfo.getUid(), paymentInfo.getAppId() + "",
                paymentInfo.getAppKey(), params);
        request.enqueue(new PaymentDetailSubscriber(this, paymentInfo.getAppKey(), SdkConfig.encryptToken));
    }

    @Override
    public void onStartWithParams(Context context, String channelType, String channelSub,
                                  PaymentInfo paymentInfo) {
        // The amount is passed as a string, for example 6.0 becomes "6.0".
        HashMap<String, String> params = RequestParams.buildChargeParams(context, paymentInfo.getAppId(),
                paymentInfo.getAmount() + "", channelType, channelSub, paymentInfo.getUid());

        request = PayRequest.getInstance().getPayConfig(paymentInfo.getUid(), paymentInfo.getAppId() + "",
                paymentInfo.getAppKey(), params);
        request.enqueue(new PaymentListSubscriber(this, paymentInfo.getAppKey(), SdkConfig.encryptToken));
    }

    @Override
    public void cancel() {
        // Nothing happens if no request has been sent yet.
        if (request != null) {
            request.cancel();
        }
    }
}
