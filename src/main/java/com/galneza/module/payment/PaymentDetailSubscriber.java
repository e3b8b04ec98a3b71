/*
 * Handles the reply to the unified payment that PaymentListPresenter.onStartWithOrder sends. A
 * true result passes the server message to onPaySuccess. A false result passes that message to
 * onPayError. A transport failure is logged, and its exception message goes to onPayError. Nothing
 * is reported while the presenter's view field is null.
 */
package com.galneza.module.payment;

import com.galneza.d.retrofit.ApiCallback;
import com.galneza.data.OrderCallbackDao;
import com.galneza.net.model.BaseData;
import com.galneza.utils.LogUtil;

class PaymentDetailSubscriber extends ApiCallback<OrderCallbackDao> {
    final PaymentListPresenter presenter;

    PaymentDetailSubscriber(PaymentListPresenter presenter, String appKey, String sdkTag) {
        super(appKey, sdkTag);

        this.presenter = presenter;
    }

    @Override
    public void onFinish() {
        LogUtil.logInfo("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<OrderCallbackDao> data) {
        if (presenter.view != null) {
            // Only the message is passed on; the order data in the response is not read here.
            if (data.getResult()) {
                presenter.view.onPaySuccess(data.getMsg());
            } else {
                presenter.view.onPayError(data.getMsg());
            }
        }

    }

    @Override
    public void onFailure(Throwable e) {
        LogUtil.logError(e);

        if (presenter.view != null) {
            presenter.view.onPayError(e.getMessage());
        }
    }
}
