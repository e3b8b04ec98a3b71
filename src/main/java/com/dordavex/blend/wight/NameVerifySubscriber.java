/*
 * Handles the real-name verification reply for IdentifyDialog. A positive result clears
 * AppConfig.nameVerifyPending and reports success to the dialog's listener. Otherwise it records a
 * forced real-name requirement when the server flags one, shows a toast, and opens the retry
 * prompt. Completion is tracked as an event and errors are only logged.
 */
package com.dordavex.blend.wight;

import android.widget.Toast;

import rx.Subscriber;

import com.dordavex.blend.api.dao.ForceUpdate;
import com.dordavex.blend.api.network.model.BaseData;
import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.utils.EventTracker;
import com.dordavex.blend.utils.Logger;

class NameVerifySubscriber extends Subscriber {

	final IdentifyDialog owner;

	NameVerifySubscriber(IdentifyDialog identifyDialog) {
		super();
		owner = identifyDialog;
	}

	public void onResult(BaseData<ForceUpdate> baseResult) {
		if (baseResult.isResult()) {
			AppConfig.nameVerifyPending = false;
			owner.listener.onSuccess(owner);
		} else {
			if (baseResult.getData() != null && baseResult.getData().isForce()) {
				// Reached only when isForce is true, so this always stores true.
				AppConfig.realNameRequired = baseResult.getData().isForce();
				
				Toast.makeText(owner.getContext(), "需要实名制才能充值支付", Toast.LENGTH_SHORT).show();
			}
			owner.showRetryDialog();
		}
	}

	public void onCompleted() {
		Logger.info("oniCompleted");
		EventTracker.getInstance().track("dialog_name_verified");
	}

	public void onError(Throwable throwable) {
		Logger.error(throwable);
	}

	public void onNext(Object object) {
		// Raw Subscriber, so each item is cast to the expected reply type.
		onResult((BaseData<ForceUpdate>) object);
	}
}
