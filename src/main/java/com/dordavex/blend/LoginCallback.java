package com.dordavex.blend;

import com.dordavex.rh.model.AppConfig;
import com.dordavex.rh.model.Result;

class LoginCallback extends ResponseCallback {

	final LoginTask owner;

	LoginCallback(LoginTask owner, String appKey, String url) {
		super(appKey, url);
		this.owner = owner;
	}

	@Override
	public void onResult(Result result) {
		if (!result.isSuccess()) {
			owner.sdk.onLoginResult(owner.context,
					RhApi.CODE_LOGIN_FAILED, result.getMessage(), null);
		} else {
			// Throws ClassCastException if the data is something other than an AppConfig.
			AppConfig loginResult = (AppConfig) result.getData();
			// A non-zero code on a successful result still counts as a login failure: the login
			// result is marked unsuccessful and the server message is put in its message field.
			if (result.getCode() != 0) {
				if (loginResult == null)
					loginResult = new AppConfig();
				loginResult.setSuccess(false);
				loginResult.setMessage(result.getMessage());
				owner.sdk.onLoginResult(owner.context,
						RhApi.CODE_LOGIN_FAILED, result.getMessage(), loginResult);
			} else {
				// On code 0 the login result must be present, otherwise this throws a
				// NullPointerException.
				loginResult.setMessage(owner.userInfo.getMessage());
				owner.sdk.onLoginResult(owner.context,
						RhApi.CODE_LOGIN_SUCCESS, result.getMessage(), loginResult);
			}
		}
	}
}
