package com.galneza.module.pay.callback;

import com.galneza.data.AlipayQuickDao;
import com.galneza.data.PayResultDao;
import com.galneza.module.ResultCallback;

/**
 * Results of an order request, either a ready order, an updated result with a URL, or an error
 * message; the caller gets a PayResultListener through setPresenter.
 */
public interface OrderListener extends ResultCallback<PayResultListener> {

    void onOrderReady(AlipayQuickDao dao);

    void onOrderUpdate(PayResultDao resultDao);

    void onOrderError(String msg);

}
