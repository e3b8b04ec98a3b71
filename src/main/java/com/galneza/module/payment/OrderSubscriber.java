/*
 * Handles the voucher lookup that PaymentListPresenter.onStart sends, and reports it to that
 * presenter's RechargeListener. A true result passes the voucher data and the server message to
 * onRechargeResult. A false result calls onRechargeProgress with code 0. A transport failure calls
 * it with code 1, so the listener can tell the two cases apart. Both the response and any error
 * are logged.
 */
package com.galneza.module.payment;

import com.galneza.d.retrofit.ApiCallback;
import com.galneza.data.VoucherDao;
import com.galneza.net.model.BaseData;
import com.galneza.utils.LogUtil;

class OrderSubscriber extends ApiCallback<VoucherDao> {
    final PaymentListPresenter presenter;

    OrderSubscriber(PaymentListPresenter presenter, String appKey, String sdkTag) {
        super(appKey, sdkTag);

        this.presenter = presenter;
    }

    @Override
    public void onFinish() {
        LogUtil.logInfo("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<VoucherDao> data) {
        LogUtil.logData(data);
        if (presenter.view != null) {
            // Unlike the channel subscribers, this method does not test data for null before
            // reading its result.
            if (data.getResult()) {
                presenter.view.onRechargeResult(data.getData(), data.getMsg());
            } else {
                presenter.view.onRechargeProgress(data.getMsg(), 0);
            }
        }
    }

    @Override
    public void onFailure(Throwable e) {
        LogUtil.logError(e);

        if (presenter.view != null) {
            presenter.view.onRechargeProgress(e.getMessage(), 1);
        }
    }
}
