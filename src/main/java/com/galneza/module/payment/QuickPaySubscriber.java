/*
 * Handles the reply to QuickPayPresenter's bill request. A true result that carries data passes
 * the pay type and the pay URL to onStatusResult. Any other reply, including a transport error,
 * ends in onStatusMessage.
 */
package com.galneza.module.payment;

import com.galneza.d.retrofit.ApiCallback;
import com.galneza.net.model.BaseData;
import com.galneza.data.PayTypeDao;
import com.galneza.utils.LogUtil;

class QuickPaySubscriber extends ApiCallback<PayTypeDao> {
    final QuickPayPresenter presenter;

    QuickPaySubscriber(QuickPayPresenter presenter, String appKey, String sdkTag) {
        super(appKey, sdkTag);

        this.presenter = presenter;
    }

    @Override
    public void onFinish() {
        LogUtil.logInfo("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<PayTypeDao> data) {
        if (presenter.view != null) {
            // data is read without a null check here.
            if (data.getResult()) {
                PayTypeDao dao = data.getData();
                // A true result without data is reported as a message instead of as a status.
                if (dao != null) {
                    presenter.view.onStatusResult(dao.getType(), dao.getPayUrl());
                } else {
                    presenter.view.onStatusMessage(data.getMsg());
                }
            } else {
                presenter.view.onStatusMessage(data.getMsg());
            }
        }
    }

    @Override
    public void onFailure(Throwable e) {
        LogUtil.logError(e);

        if (presenter.view != null) {
            presenter.view.onStatusMessage(e.getMessage());
        }
    }
}
