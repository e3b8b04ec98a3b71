/*
 * Receives the login response for LoginAcivity. A successful result stores the user name, the
 * activity's encrypted pwd and the returned uid. Every response, successful or not, is forwarded
 * to BlendSdk as MSG_LOGIN_RESULT. Completion closes the dialog and finishes the activity, while
 * an error closes the dialog, shows a toast and leaves the screen open for another attempt.
 */
package com.dordavex.blend.component;

import android.widget.Toast;

import com.dordavex.blend.account.AccountManager;
import com.dordavex.blend.api.dao.LoginData;
import com.dordavex.blend.api.network.model.BaseData;
import com.dordavex.blend.core.BlendSdk;
import com.dordavex.blend.utils.Logger;

import rx.Subscriber;

class LoginSubscriber extends Subscriber {
	final LoginAcivity activity;
	final String userName;

	LoginSubscriber(LoginAcivity activity, String userName) {
		this.activity = activity;
		this.userName = userName;

	}

	/**
	 * This is a raw Subscriber, so the item arrives as Object and is cast to the expected response
	 * type.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onNext(Object o) {

		handleResponse((BaseData<LoginData>) o);
	}

	void handleResponse(BaseData<LoginData> response) {
		Logger.debug(response);
		if (response.isResult()) {
			AccountManager.getInstance().saveLogin(userName, activity.pwd, response.getData().getUid());
		}

		BlendSdk.getInstance().sendObjectMessage(BlendSdk.MSG_LOGIN_RESULT, response);
	}

	@Override
	public void onCompleted() {
		Logger.debug("onCompleted");
		activity.hideDialog();
		activity.finish();
	}

	@Override
	public void onError(Throwable e) {
		Logger.error(e);
		activity.hideDialog();
		Toast.makeText(activity, "登录失败", Toast.LENGTH_SHORT).show();

	}
}
