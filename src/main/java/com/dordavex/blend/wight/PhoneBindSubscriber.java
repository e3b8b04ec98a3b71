/*
 * Handles the phone-binding reply for IdentifyDialog: success clears AppConfig.phoneBindPending
 * and notifies the dialog's listener, while failure puts the server message into the dialog's
 * status text. Completion is tracked as an event and errors are only logged.
 */
package com.dordavex.blend.wight;

import rx.Subscriber;

import com.dordavex.blend.api.network.model.BaseData;
import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.utils.EventTracker;
import com.dordavex.blend.utils.Logger;

class PhoneBindSubscriber extends Subscriber {

	final IdentifyDialog owner;

	PhoneBindSubscriber(IdentifyDialog identifyDialog) {
		super();
		owner = identifyDialog;
	}

	public void onResult(BaseData<String> baseResult) {
		Logger.info(baseResult.toString());
		if (baseResult.isResult()) {
			AppConfig.phoneBindPending = false;
			owner.listener.onSuccess(owner);
		} else {
			owner.toastView.setText(baseResult.getMsg());
		}
	}

	public void onCompleted() {
		Logger.info("oniCompleted");
		EventTracker.getInstance().track("dialog_phone_binding");
	}

	public void onError(Throwable throwable) {
		Logger.error(throwable);
	}

	public void onNext(Object object) {
		// Raw Subscriber, so each item is cast to the expected reply type.
		onResult((BaseData<String>) object);
	}
}
