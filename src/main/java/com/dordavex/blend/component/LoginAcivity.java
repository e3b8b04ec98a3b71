/*
 * Login screen that shows LoginFragment3 when an account is already stored and LoginFragment2
 * otherwise. It also accepts credentials returned under request code 100. It encrypts the password
 * with the user name, signs the parameters with the app key and a timestamp, and sends a login
 * request to the URL for action 2. The subscription is kept in mSubscription, so destroying the
 * activity or pressing the dialog's cancel button drops the pending result. LoginSubscriber then
 * saves the account using the encrypted password held in pwd and closes the screen.
 */
package com.dordavex.blend.component;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dordavex.blend.account.AccountManager;
import com.dordavex.blend.api.ApiUrl;
import com.dordavex.blend.network.RetrofitManager;
import com.dordavex.blend.api.network.util.SignUtils;
import com.dordavex.blend.request.params.RequestParams;
import com.dordavex.blend.api2.RealNameApi2;
import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.module.BaseActivity;
import com.dordavex.blend.module.account.LoginFragment2;
import com.dordavex.blend.module.account.LoginFragment3;
import com.dordavex.blend.utils.ResourceUtils;
import com.dordavex.blend.utils.VersionUtils;
import com.dordavex.blend.utils.crypto.Crypto;
import com.dordavex.blend.wight.LoadingDialog2;
import com.dordavex.blend.wight.LoadingDialogBuilder2;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginAcivity extends BaseActivity {
	/**
	 * Holds the encrypted form of the last password sent; LoginSubscriber reads it to store the
	 * account after a successful response.
	 */
	String pwd = "";

	@Override
	public int getContentViewId() {
		return ResourceUtils.getResourceId(LoginAcivity.this, "sjactivity_login_base", "layout");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fragments are added only on first creation; after recreation the fragment manager
		// restores the one already shown.
		if(savedInstanceState == null){
			if(AccountManager.getInstance().hasCurrentAccount()){

				 addFragmentToActivity(getFragmentManager(), new LoginFragment3(),
						ResourceUtils.getResourceId(LoginAcivity.this, "contentFrame", "id"));

			}else{
				 addFragmentToActivity(getFragmentManager(), new LoginFragment2(),
						ResourceUtils.getResourceId(LoginAcivity.this, "contentFrame", "id"));

			}
		}
	}

	@Override
	protected void onDestroy() {
		mSubscription.clear();
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null data intent, and any request code other than 100, are ignored.
		if (data == null) {
		} else {
			switch (requestCode) {
			case 100:
				String userName = data.getStringExtra("userName");
				String uid = data.getStringExtra("uid");
				String logtoken = data.getStringExtra("logtoken");
				String password = data.getStringExtra("password");
				AppConfig.switchingAccount = false;
				// 登陆
				login(userName, password);
				break;
			}
		}

	}

	private void login(String name, String password) {
		// An empty or null name or password returns without showing the dialog or sending
		// anything.
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
			return;
		}
		showLoading();
		try {
			// If encryption throws, the trace is printed and pwd keeps its previous value, which
			// is then sent and later saved.
			pwd = Crypto.encrypt(password, name);
		} catch (Exception e) {
			e.printStackTrace();
		}

		HashMap<String, Object> params = RequestParams.loginParams(LoginAcivity.this,
				AppConfig.loginType, name, pwd, AppConfig.clientKey);

		String time = VersionUtils.getTimestamp();

		// The same time value is signed here and also sent as a request argument below.
		String sign = SignUtils.signParams(params, AppConfig.appKey, time);

		// Network work runs on the io scheduler and results arrive on the main thread, where
		// LoginSubscriber updates the dialog, shows toasts and finishes the activity.
		Subscription sub = RetrofitManager.getInstance().getRetrofit(RetrofitManager.TYPE_PRIMARY)
				.create(RealNameApi2.class)
				.requestLogin(ApiUrl.getInstance().getUrl(2),
						String.valueOf(AppConfig.loginType), "1", sign, "1", "0", "8.1",
						time, "11","gamehub")
				.subscribeOn(Schedulers.io())
				.debounce(1000, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new LoginSubscriber(LoginAcivity.this, name));

		mSubscription.add(sub);

	}

	private LoadingDialog2 dialog;

	/**
	 * The dialog is built once and reused. It cannot be dismissed with the back key, only with its
	 * cancel button, which runs LoginDialogCancelListener.
	 */
	private void showLoading() {
		if (dialog == null) {
			dialog = new LoadingDialogBuilder2(LoginAcivity.this).setShowCancel(true)
					.setMessage("登录中...")
					.setTheme(ResourceUtils.getResourceId(LoginAcivity.this, "Sj_MyDialog", "style"))
					.setListener(new LoginDialogCancelListener(LoginAcivity.this))
					.build();

			dialog.setCancelable(false);

			dialog.show();
		} else if (!dialog.isShowing()) {
			dialog.show();
		}

	}

	/**
	 * Package-private so the cancel listener and LoginSubscriber can close the dialog; does
	 * nothing if the dialog was never shown.
	 */
	final void hideDialog() {
		if (null != dialog && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

}
