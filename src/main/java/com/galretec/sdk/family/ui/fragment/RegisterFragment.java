/*
 * Handles sign-up by mobile number. The user first requests an SMS code, then submits phone,
 * password and code through ServerApi, with this fragment receiving the results. sendSmsCode
 * answers through onSuccess, which starts a countdown on the send-code label. registerByMobile
 * answers through onLoginSuccess or onLoginError. A successful sign-up is treated as a login: it
 * sets the logged-in flag, resets the user database to the new user, remembers the credentials,
 * shows the floating widget, notifies the SDK listener and closes the activity.
 */
package com.galretec.sdk.family.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galretec.sdk.api.ServerApi;
import com.galretec.sdk.config.Config2;
import com.galretec.sdk.core.SdkManager;
import com.galretec.sdk.database.UserDatabase;
import com.galretec.sdk.dao.UserBean;
import com.galretec.sdk.e.FloatManager;
import com.galretec.sdk.family.ui.view.LoadingDialog;
import com.galretec.sdk.intfase.OnRegiterSendCodeListenter;
import com.galretec.sdk.intfase.onEloginlistenter;
import com.galretec.sdk.utils.CodeCountDownTimer;
import com.galretec.sdk.utils.InputValidator;
import com.galretec.sdk.utils.ResourceUtil;
import com.galretec.sdk.utils.ToastUtils;

public class RegisterFragment extends Fragment implements View.OnClickListener,OnRegiterSendCodeListenter,onEloginlistenter{
	EditText phoneEdit;
	EditText passwordEdit;
	EditText codeEdit;
	TextView sendCodeText;
	Button submitButton;
	View rootView;
	/**
	 * Captured at submit time and read again in onLoginSuccess, so they must still match what was
	 * sent.
	 */
	String phone;
	String password;
	String code;
	ServerApi registerService;
	private CodeCountDownTimer mTime;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(ResourceUtil.getResId(getActivity(), "layout", "fragment_register"), container, false);
		initView();
		return rootView;
	}

	protected void initView() {
		registerService = new ServerApi(getActivity());
		phoneEdit = (EditText) rootView.findViewById(ResourceUtil.getResId(getActivity(), "login_user"));
		passwordEdit = (EditText) rootView.findViewById(ResourceUtil.getResId(getActivity(), "register_passw"));
		codeEdit = (EditText) rootView.findViewById(ResourceUtil.getResId(getActivity(), "edit_verification_code"));
		sendCodeText = (TextView) rootView.findViewById(ResourceUtil.getResId(getActivity(), "send_verification_code"));
		submitButton = (Button) rootView.findViewById(ResourceUtil.getResId(getActivity(), "register_sumit_btn"));
		submitButton.setOnClickListener(this);
		sendCodeText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceUtil.getResId(getActivity(), "register_sumit_btn")) {
			phone = phoneEdit.getText().toString().trim();
			password = passwordEdit.getText().toString().trim();
			code = codeEdit.getText().toString().trim();
			// Only input that passes every rule shows the loading dialog and sends the request.
			if (validateInput(phone, password, code)) {
				LoadingDialog.show(getActivity(), "");
				registerService.registerByMobile(phone, password, code, this);
			}
		} else if (v.getId() == ResourceUtil.getResId(getActivity(), "send_verification_code")) {
			sendSms();
		}
	}

	/**
	 * Rules run in order and only the first failure is toasted: valid phone, at least 6
	 * characters, not rejected by isConsecutiveDigits, non-empty code. Example: "12345" stops at
	 * the length rule.
	 */
	private boolean validateInput(String phoneStr,String paswordStr,String code) {
		if (!InputValidator.isValidPhone(phoneStr)) {
			ToastUtils.showToast(ResourceUtil.getStringId(getActivity(), "string_register_correct_mobile_phone_number"));
		} else if (paswordStr.length() < 6) {
			ToastUtils.showToast(ResourceUtil.getStringId(getActivity(), "string_register_password_more_than_six_bits"));
		} else if (InputValidator.isConsecutiveDigits(paswordStr)) {
			ToastUtils.showToast(ResourceUtil.getStringId(getActivity(), "string_register_the_password_is_too_simple"));
		} else if (TextUtils.isEmpty(code)) {
			ToastUtils.showToast(ResourceUtil.getStringId(getActivity(), "string_register_please_enter_the_validation_code_first"));
		} else
			return true;
		return false;
	}

	private void sendSms() {
		// The phone is read and checked on its own here, so a code can be requested before the
		// password and code fields are filled.
		String phone = phoneEdit.getText().toString().trim();
		if (!InputValidator.isValidPhone(phone)) {
			ToastUtils.showToast(ResourceUtil.getStringId(getActivity(), "string_register_correct_mobile_phone_number"));
		} else {
			registerService.sendSmsCode(phone, "1", this);
		}
	}
	
	@Override
	public void onLoginSuccess(UserBean bean) {
		Config2.loggedIn = true;
		Log.e("asdasdad", "onLoginSuccess");
		UserDatabase.getInstance(getActivity()).clearAll();
		FloatManager.getInstance(SdkManager.getInstance().getContext()).show();
		SdkManager.getInstance();
		// The SDK listener is notified before the new user is written to the database.
		SdkManager.loginListener.onLoginSuccess(bean);
		UserDatabase.getInstance(getActivity()).insertUser(bean);
		// The remembered name is the mobile number from the server, while the cached account is
		// keyed by the phone as typed; isCached prevents a duplicate entry.
		UserDatabase.getInstance(getActivity()).saveNamePassword(bean.getMobile(), password);
		if (!UserDatabase.getInstance(getActivity()).isCached(phone)) {
			UserDatabase.getInstance(getActivity()).cacheUser(phone,password);
		}
		LoadingDialog.dismiss();
		getActivity().finish();
	}

	@Override
	public void onLoginError(String erorry) {
		// On failure only the loading dialog is dismissed; the entered values stay for another
		// attempt.
		LoadingDialog.dismiss();
	}

	@Override
	public void onSuccess() {
		// Counts down 60000 ms in 1000 ms ticks, sixty steps, on the send-code label. A new timer
		// is made on each successful send.
		mTime = new CodeCountDownTimer(60000, 1000,sendCodeText);
		mTime.start();
	}

}
