package com.galneza.module.pay.callback;

import com.galneza.data.PayChannelDao;
import com.galneza.module.ResultCallback;

import java.util.List;

/**
 * Delivers the channel list or an error, and hands back a ChargeCallback through setPresenter.
 */
public interface ChargeListListener extends ResultCallback<ChargeCallback> {

    void onChargeList(String channelId, List<PayChannelDao> list);

    void onChargeError(String msg);
}
