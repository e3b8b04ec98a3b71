package com.galneza.module.pay.callback;

import com.galneza.data.PayConfig;
import com.galneza.data.VoucherDao;
import com.galneza.module.ResultCallback;

import java.util.List;

/**
 * Progress and outcome of a recharge flow, which gets a PayCallback back through setPresenter.
 */
public interface RechargeListener extends ResultCallback<PayCallback> {

    void onRechargeList(String payChannel, List<PayConfig> list);

    void onRechargeProgress(String payChannel, int page);

    void onRechargeCancel(String msg);

    void onRechargeError(String errorMsg);

    void onRechargeResult(VoucherDao info, String msg);

}
