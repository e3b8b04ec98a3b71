/*
 * Receives the pay-channel list response for PaymentPresenter and turns it into calls on that
 * presenter's view. onNext hands the raw item to onResult, which shows either the channel list or
 * an error message, and onError shows the throwable's message.
 */
package com.dordavex.blend.module.pay.presenter;

import android.text.TextUtils;

import com.dordavex.blend.api.dao.PayChannel;
import com.dordavex.blend.api.network.model.BaseData;
import com.dordavex.blend.utils.Logger;

import java.util.List;

import rx.Subscriber;

class ListSubscriber extends Subscriber {
    final PaymentPresenter presenter;

    ListSubscriber(PaymentPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A false result flag shows the server message, or a fixed load-failure text when that message
     * is empty.
     */
    public void onResult(BaseData<List<PayChannel>> result) {
        if (!result.isResult()) {
            presenter.view.showError(!TextUtils.isEmpty(result.getMsg()) ? result.getMsg() : "加载数据失败");
        } else {
            List<PayChannel> dataSource = result.getData();
            // A successful response with a null or empty list is treated as a failure as well.
            if (dataSource != null && dataSource.size() > 0) {
                presenter.view.showItems(result.getMsg(), dataSource);

                PayChannel payChannel = dataSource.get(0);
            } else {
                presenter.view.showError("加载数据失败");
            }
        }
    }

    @Override
    public void onCompleted() {
        Logger.log("onCompleted");
    }

    @Override
    public void onError(Throwable t) {
        Logger.logError(t);
        presenter.view.showError(t.getMessage());
    }

    @Override
    public void onNext(Object value) {
        // The raw Object is cast to BaseData, so any other item type fails here with a
        // ClassCastException.
        this.onResult((BaseData) value);
    }
}
