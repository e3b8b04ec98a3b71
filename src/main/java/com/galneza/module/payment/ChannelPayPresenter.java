/*
 * Turns a chosen payment config and payment details into one unified payment request, and routes
 * the reply to the OrderListener it was built with. onPayResult passes both objects to
 * dispatchPayment. That method picks a sender by config id, or by pay type when no id matches.
 * Each sender builds the request parameters, enqueues the call on PayRequest and attaches the
 * subscriber for that channel. Those subscribers read this presenter's view field. The last call
 * sent is kept so that onFailure can cancel it.
 */
package com.galneza.module.payment;

import com.galneza.common.PaymentInfo;
import com.galneza.config.SdkConfig;
import com.galneza.d.retrofit.CallWrapper;
import com.galneza.d.retrofit.DefaultRequestSigner;
import com.galneza.d.retrofit.ParamsBuilder;
import com.galneza.d.retrofit.RequestSigner;
import com.galneza.data.PayConfig;
import com.galneza.module.pay.callback.OrderListener;
import com.galneza.module.pay.callback.PayResultListener;
import com.galneza.network.PayRequest;
import com.galneza.payment.params.RequestParams;

import java.util.HashMap;

public class ChannelPayPresenter implements PayResultListener {
    RequestSigner api;
    /**
     * Package-visible so the channel subscribers can reach it; each of them checks it for null
     * before reporting.
     */
    OrderListener view;
    /**
     * Replaced by every send, so it always refers to the most recent call and only that call can
     * be cancelled.
     */
    private CallWrapper request;

    public ChannelPayPresenter(OrderListener view) {
        this.view = view;
        // The listener is linked back to this presenter before any request can be made.
        this.view.setPresenter(this);

        api = ParamsBuilder.getInstance().createInstance(DefaultRequestSigner.class);
    }

    /**
     * Used for id "20". It charges the full amount with no coupon deduction, and the reply goes to
     * Channel20Subscriber.
     */
    private void payDirect(PaymentInfo paymentInfo, PayConfig payConfig) {
        HashMap<String, Object> params = RequestParams.buildPaymentParamsWithData(SdkConfig.payAppId, paymentInfo,
                paymentInfo.getAmount(), payConfig.getEncodedNData());

        request = PayRequest.getInstance().unifiedPay(paymentInfo.getUid(), paymentInfo.getAppId() + "",
                paymentInfo.getAppKey(), params);
        request.enqueue(new Channel20Subscriber(this, paymentInfo.getAppKey(), SdkConfig.encryptToken));
    }

    /**
     * Used for ids "30" and "3", with the type argument set to "1" or "2". The coupon's money is
     * subtracted from the amount before the parameters are built. For example, an amount of 10.0
     * with a 3.0 coupon sends 7.0, and without a coupon it sends 10.0. The reply goes to
     * Channel30Subscriber.
     */
    private void payCouponTo(PayConfig payConfig, String type, PaymentInfo paymentInfo) {
        float amount;
        if (paymentInfo.getCoupon() != null) {
            amount = paymentInfo.getAmount() - paymentInfo.getCoupon().getMoney();
        } else {
            amount = paymentInfo.getAmount();
        }

        HashMap<String, Object> params = RequestParams.buildPaymentParamsWithData(SdkConfig.payAppId, paymentInfo,
                amount, payConfig.getEncodedNData());
        request = PayRequest.getInstance().unifiedPay(paymentInfo.getUid(), paymentInfo.getAppId() + "",
                paymentInfo.getAppKey(), params);
        request.enqueue(new Channel30Subscriber(this, paymentInfo.getAppKey(), SdkConfig.encryptToken));
    }

    /**
     * Used for the otherpay pay types. It charges the full amount, and the reply goes to
     * OtherPaySubscriber.
     */
    private void payOther(PaymentInfo paymentInfo, PayConfig payConfig) {
        HashMap<String, Object> params = RequestParams.buildPaymentParamsWithData(SdkConfig.payAppId, paymentInfo,
                paymentInfo.getAmount(), payConfig.getEncodedNData());

        request = PayRequest.getInstance().unifiedPay(paymentInfo.getUid(), paymentInfo.getAppId() + "",
                paymentInfo.getAppKey(), params);
        request.enqueue(new OtherPaySubscriber(this, paymentInfo.getAppKey(), SdkConfig.encryptToken));
    }

    /**
     * Used for id "36". It deducts the coupon in the same way as payCouponTo, and the reply goes
     * to Channel36Subscriber.
     */
    private void payByChannel36(PayConfig payConfig, PaymentInfo paymentInfo) {
        float amount;
        if (paymentInfo.getCoupon() != null) {
            amount = paymentInfo.getAmount() - paymentInfo.getCoupon().getMoney();
        } else {
            amount = paymentInfo.getAmount();
        }

        HashMap<String, Object> params = RequestParams.buildPaymentParamsWithData(SdkConfig.payAppId, paymentInfo,
                amount, payConfig.getEncodedNData());
        request = PayRequest.getInstance().unifiedPay(paymentInfo.getUid(), paymentInfo.getAppId() + "",
                paymentInfo.getAppKey(), params);
        request.enqueue(new Channel36Subscriber(this, paymentInfo.getAppKey(), SdkConfig.encryptToken));
    }

    /**
     * Used for id "21". It deducts the coupon in the same way as payCouponTo, and the reply goes
     * to Channel21Subscriber.
     */
    private void payByChannel21(PayConfig payConfig, PaymentInfo paymentInfo) {
        float amount;
        if (paymentInfo.getCoupon() != null) {
            amount = paymentInfo.getAmount() - paymentInfo.getCoupon().getMoney();
        } else {
            amount = paymentInfo.getAmount();
        }

        HashMap<String, Object> params = RequestParams.buildPaymentParamsWithData(SdkConfig.payAppId, paymentInfo,
                amount, payConfig.getEncodedNData());
        request = PayRequest.getInstance().unifiedPay(paymentInfo.getUid(), paymentInfo.getAppId() + "",
                paymentInfo.getAppKey(), params);
        request.enqueue(new Channel21Subscriber(this, paymentInfo.getAppKey(), SdkConfig.encryptToken));
    }


    /**
     * Chooses the sender for a config. If either argument is null, no request is sent and the
     * listener gets an error message.
     */
    private void dispatchPayment(PayConfig payConfig, PaymentInfo paymentInfo) {
        if (payConfig != null && paymentInfo != null) {
            // Ids are tested before pay types, so a config with id "20" and pay type "otherpay"
            // goes to payDirect, not payOther.
            if ("36".equals(payConfig.getId())) {
                payByChannel36(payConfig, paymentInfo);
            } else if ("21".equals(payConfig.getId())) {
                payByChannel21(payConfig, paymentInfo);
            } else if ("30".equals(payConfig.getId())) {
                payCouponTo(payConfig, "1", paymentInfo);
            } else if ("3".equals(payConfig.getId())) {
                payCouponTo(payConfig, "2", paymentInfo);
            } else if ("20".equals(payConfig.getId())) {
                payDirect(paymentInfo, payConfig);
            } else if ("otherpay".equals(payConfig.getPayType()) ||
                    "otherpay1".equals(payConfig.getPayType()) ||
                    "otherpay2".equals(payConfig.getPayType()) ||
                    "otherpay3".equals(payConfig.getPayType())) {
                payOther(paymentInfo, payConfig);
            } else {
                if (view != null) {
                    view.onOrderError("无效参数");
                }
            }
        } else {
            if (view != null) {
                view.onOrderError("未能获取到参数");
            }
        }
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onPayResult(PayConfig payConfig, PaymentInfo paymentInfo) {
        // This presenter's only entry point that starts a payment.
        dispatchPayment(payConfig, paymentInfo);

    }

    @Override
    public void onFailure() {
        // Cancels only the most recently enqueued call. Nothing happens if no payment has been
        // sent yet.
        if (request != null) {
            request.cancel();
        }
    }
}
