/*
 * Handles the response to the unified payment request that ChannelPayPresenter sends for configs
 * whose id is "30" or "3". A response with a true result passes its payment result to
 * onOrderUpdate rather than onOrderReady. A null response, a false result or a transport error
 * each become onOrderError. Nothing is reported while the presenter's view field is null.
 */
package com.galneza.module.payment;

import com.galneza.d.retrofit.ApiCallback;
import com.galneza.data.PayResultDao;
import com.galneza.net.model.BaseData;

class Channel30Subscriber extends ApiCallback<PayResultDao> {
    final ChannelPayPresenter presenter;

    Channel30Subscriber(ChannelPayPresenter presenter, String appKey, String sdkTag) {
        super(appKey, sdkTag);

        this.presenter = presenter;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(BaseData<PayResultDao> data) {
        if (presenter.view != null) {
            if (data != null && data.getResult()) {
                presenter.view.onOrderUpdate(data.getData());
            } else {
                // A null response carries no message, so a fixed load-failure text is used.
                if (data == null) {
                    presenter.view.onOrderError("加载数据失败");
                } else {
                    presenter.view.onOrderError(data.getMsg());
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable e) {
        if (presenter.view != null) {
            presenter.view.onOrderError(e.getMessage());
        }
    }
}
