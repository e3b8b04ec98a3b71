/*
 * Hosts the login screen and completes a login that another screen starts. When a result with
 * request code 100 arrives, it takes the user name and password from the returned Intent and
 * encrypts the password with the user name. It then posts a login request whose LoginCallback
 * saves the account and closes this activity. The encrypted password is kept in pwd so the
 * callback can store it. While no fragment is on the back stack, Back presses are counted, and the
 * activity finishes only after several quick presses.
 */
package com.galneza.component;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.galneza.config.SdkConfig;
import com.galneza.module.BaseActivity;
import com.galneza.module.account.ui.LoginFragment3;
import com.galneza.network.LoginRequest;
import com.galneza.payment.params.RequestParams;
import com.galneza.utils.ResourceUtils;
import com.galneza.utils.crypto.CryptoUtil;
import com.galneza.wight.LoadingDialog2;
import com.galneza.wight.LoadingDialogBuilder2;

import java.util.HashMap;

public class LoginAcivity extends BaseActivity {
	private LoadingDialog2 dialog;
	private long lastClickBackTime;
	private int clickTimes;
	String pwd = "";

	@Override
	public int getContentViewId() {
		return ResourceUtils.getIdentifier(this, "sjactivity_login_base", "layout");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results that carry no Intent are ignored.
		if (data != null) {
			switch (requestCode) {
				case 100:
					SdkConfig.loggedOut = false;
					String userName = data.getStringExtra("userName");
					data.getStringExtra("uid");
					data.getStringExtra("logtoken");
					String password = data.getStringExtra("password");
					login(userName, password);
					return;
				default:
					break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		if (bundle == null) {
			// Runs only on a fresh start. After recreation the fragment manager restores the
			// existing fragment, and adding another would stack a second one.
			addFragmentToActivity(getFragmentManager(), new LoginFragment3(), ResourceUtils.getIdentifier(this, "contentFrame", "id"));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		// The Back key is intercepted only when no fragments are on the back stack; otherwise the
		// normal back handling runs.
		if (keyCode != KeyEvent.KEYCODE_BACK || getFragmentManager().getBackStackEntryCount() != 0) {
			return super.onKeyDown(keyCode, keyEvent);
		}
		// Presses more than 1000 ms apart reset the count. Within the window, the second press
		// shows nothing (count 0), presses three to six show four toasts in turn (counts 1 to 4),
		// and the seventh press finishes the activity (count 5). Every press, including the first,
		// is consumed and moves the timestamp forward.
		long currentTimeMillis = System.currentTimeMillis();
		if (lastClickBackTime == 0) {
			lastClickBackTime = currentTimeMillis;
		} else if (currentTimeMillis < lastClickBackTime + 1000) {
			switch (clickTimes) {
				case 1:
					Toast.makeText(this, "已经最后一页啦..", Toast.LENGTH_SHORT).show();
					break;
				case 2:
					Toast.makeText(this, "真的是最后一页了..", Toast.LENGTH_SHORT).show();
					break;
				case 3:
					Toast.makeText(this, "真的不登录一下么..", Toast.LENGTH_SHORT).show();
					break;
				case 4:
					Toast.makeText(this, "再点击一次退出...", Toast.LENGTH_SHORT).show();
					break;
				case 5:
					finish();
					break;
			}
			clickTimes++;
		} else {
			clickTimes = 0;
		}
		lastClickBackTime = currentTimeMillis;
		return true;
	}

	final void hideDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	private void showLoading() {
		// The dialog is built once and reused. Because setCancelable is false, Back cannot dismiss
		// it; only the click listener or hideDialog can.
		if (dialog == null) {
			dialog = new LoadingDialogBuilder2(this).setClickable(true)
					.setMessage("登录中...")
					.setStyle(ResourceUtils.getIdentifier(this, "Sj_MyDialog", "style"))
					.setListener(new LoginDialogListener(this)).build();
			dialog.setCancelable(false);
			dialog.show();
		} else if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void login(String userName, String password) {
		// If either value is empty, a toast is shown and the method returns before any dialog or
		// network work.
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
			Toast.makeText(this, "第三方登录失败...", Toast.LENGTH_SHORT).show();
			return;
		}
		showLoading();
        try {
            // The password is encrypted with the user name as the key. If encryption throws, pwd
            // keeps its previous value (initially empty) and the request is still sent.
            pwd = CryptoUtil.encrypt(password, userName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap params = RequestParams.buildLoginParams(this, SdkConfig.appId, userName, pwd, SdkConfig.channelCode);

		// The app id is sent as a string. The callback gets the app key as its tag, a null key,
		// and the user name so it can save the account on success.
		LoginRequest.getInstance().requestLogin(SdkConfig.appId + "", SdkConfig.appKey, params)
				.enqueue(new LoginCallback(this, SdkConfig.appKey, null, userName));
	}
}
