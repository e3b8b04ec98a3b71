/*
 * Shows the SMS-code request reply in IdentifyDialog's status text: the server message for any
 * result, or the exception message on error. Items arrive untyped and are cast in onNext.
 */
package com.dordavex.blend.wight;

import rx.Subscriber;

import com.dordavex.blend.api.network.model.BaseData;
import com.dordavex.blend.utils.Logger;

class SendCodeSubscriber extends Subscriber {

	final IdentifyDialog owner;

	SendCodeSubscriber(IdentifyDialog identifyDialog) {
		super();
		owner = identifyDialog;
	}

	public void onResult(BaseData<String> baseResult) {
		Logger.debug(baseResult.toString());
		if (baseResult.isResult()) {
			owner.toastView.setText(baseResult.getMsg());
		} else {
			owner.toastView.setText(baseResult.getMsg());
		}
	}

	public void onCompleted() {
		Logger.info("onCompleted");
	}

	public void onError(Throwable throwable) {
		Logger.error(throwable);
		// Replaces the progress text that sendCode set before the request.
		owner.toastView.setText(throwable.getMessage());
	}

	public void onNext(Object object) {
		onResult((BaseData<String>) object);
	}
}
