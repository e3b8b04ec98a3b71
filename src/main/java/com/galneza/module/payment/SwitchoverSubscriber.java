/*
 * Handles the channel list that SwitchoverPayPresenter requests, and reports it to the
 * ChargeListListener. A true result with a non-empty list goes to onChargeList with the server
 * message. Unlike PaymentListSubscriber, the list is passed on without filtering. A missing list,
 * an empty list, a null response, a false result or a transport error each end in onChargeError.
 */
package com.galneza.module.payment;

import com.galneza.d.retrofit.ApiCallback;
import com.galneza.data.PayChannelDao;
import com.galneza.net.model.BaseData;
import com.galneza.utils.LogUtil;

import java.util.List;

class SwitchoverSubscriber extends ApiCallback<List<PayChannelDao>> {
    final SwitchoverPayPresenter presenter;

    SwitchoverSubscriber(SwitchoverPayPresenter presenter, String appKey, String sdkTag) {
        super(appKey, sdkTag);

        this.presenter = presenter;
    }

    @Override
    public void onFinish() {
        LogUtil.logInfo("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<List<PayChannelDao>> data) {
        if (presenter.view != null) {
            if (data != null && data.getResult()) {
                List<PayChannelDao> list = data.getData();
                // A true result without a list is reported with the server's own message.
                if (list == null) {
                    presenter.view.onChargeError(data.getMsg());
                } else {
                    // An empty list gets the fixed load-failure text, not the server message.
                    if (list != null && list.size() > 0) {
                        presenter.view.onChargeList(data.getMsg(), list);
                    } else {
                        presenter.view.onChargeError("加载数据失败");
                    }
                }
            } else {
                // A null response has no message, so the fixed failure text is used.
                if (data == null) {
                    presenter.view.onChargeError("加载数据失败");
                } else {
                    presenter.view.onChargeError(data.getMsg());
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable e) {
        // The throwable is wrapped in a new Exception before it is logged.
        LogUtil.logException(new Exception(e));

        if (presenter.view != null) {
            presenter.view.onChargeError(e.getMessage());
        }
    }
}
