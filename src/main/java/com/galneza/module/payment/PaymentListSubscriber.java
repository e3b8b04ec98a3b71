/*
 * Handles the payment config list that PaymentListPresenter.onStartWithParams requests, and gives
 * the listener only the enabled entries. The response must have a true result and a non-null list.
 * That list then goes through the presenter's filterEnabled. Only a non-empty filtered list
 * reaches onPayConfigList. Each other case ends in onPayError.
 */
package com.galneza.module.payment;

import com.galneza.d.retrofit.ApiCallback;
import com.galneza.data.PayConfig;
import com.galneza.net.model.BaseData;
import com.galneza.utils.LogUtil;

import java.util.List;

/**
 * 返回支付列表
 */
class PaymentListSubscriber extends ApiCallback<List<PayConfig>> {
    final PaymentListPresenter presenter;

    PaymentListSubscriber(PaymentListPresenter presenter, String appKey, String sdkTag) {
        super(appKey, sdkTag);

        this.presenter = presenter;
    }

    @Override
    public void onFinish() {
        LogUtil.logInfo("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<List<PayConfig>> data) {
        if (presenter.view != null) {
            // The null check comes first, so a null response never has its result read.
            if (data != null && data.getResult()) {
                List<PayConfig> list = data.getData();
                // A true result without a list is reported with the server's own message.
                if (list == null) {
                    presenter.view.onPayError(data.getMsg());
                } else {
                    // filterEnabled keeps only the entries whose isClose is "1".
                    list = presenter.filterEnabled(list);
                    // An empty list after filtering is treated as a load failure. For example, a
                    // list whose entries all have isClose "0" gives the fixed failure text, not an
                    // empty list.
                    if (list != null && list.size() > 0) {
                        presenter.view.onPayConfigList(data.getMsg(), list);
                    } else {
                        presenter.view.onPayError("加载数据失败");
                    }
                }
            } else {
                if (data == null) {
                    presenter.view.onPayError("加载数据失败");
                } else {
                    presenter.view.onPayError(data.getMsg());
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable e) {
        // The throwable is wrapped in a new Exception before it is logged.
        LogUtil.logException(new Exception(e));

        if (presenter.view != null) {
            presenter.view.onPayError(e.getMessage());
        }
    }
}
