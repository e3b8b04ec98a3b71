/*
 * Every outcome ends in one onPayResult call on the task's SDK. A failed result gives
 * CODE_PAY_FAILED with no data. A PayOrderInfo with an order id gives CODE_PAY_SUCCESS. Any other
 * data, or none, gives failure with a new PayOrderInfo holding the server message.
 */
package com.dordavex.blend;

import android.text.TextUtils;

import com.dordavex.rh.model.PayOrderInfo;
import com.dordavex.rh.model.Result;

/**
 * Maps the pay order response to onPayResult.
 */
class PayCallback extends ResponseCallback {

	final PayTask2 owner;
	PayCallback(PayTask2 owner, String appKey, String url) {
		super(appKey, url);
		this.owner = owner;
	}

	@Override
	public void onResult(Result result) {
		if (!result.isSuccess()) {
			owner.sdk.onPayResult(owner.context,
					RhApi.CODE_PAY_FAILED, result.getMessage(),
					owner.paymentInfo, null);
		} else {
			Object entry = result.getData();
			if (entry != null && entry instanceof PayOrderInfo) {
				PayOrderInfo data = (PayOrderInfo) entry;

				// An empty order id means none was given, so the payment is reported as failed
				// with no data.
				if (TextUtils.isEmpty(data.getOrderId())) {
					data.setSuccess(false);
					owner.sdk.onPayResult(owner.context,
							RhApi.CODE_PAY_FAILED, "orderId is null",
							owner.paymentInfo, null);
				} else {
					// Writes the server order id into the caller's payment info as its bill
					// number, so the receiver of onPayResult sees it there.
					owner.paymentInfo.setBillNo(data.getOrderId());
					owner.sdk.onPayResult(owner.context,
							RhApi.CODE_PAY_SUCCESS, "", owner.paymentInfo, data);
				}
			} else {
				// RhSdk checks the type first, so this non-null data still ends up reported
				// through its failure path.
				PayOrderInfo data = new PayOrderInfo();
				data.setMsg(result.getMessage());
				data.setSuccess(false);
				owner.sdk.onPayResult(owner.context,
						RhApi.CODE_PAY_FAILED, "", owner.paymentInfo, data);

			}
		}
	}
}
