/*
 * Drives the account login screen. It prefills the first cached account and offers a dropdown of
 * cached accounts through AccountPopupWindow. It validates input and sends the login through
 * ServerApi, with this fragment receiving the result. As the popup's EditPopInterface, it fills
 * the fields when a row is picked and clears them when the shown account is deleted. On success it
 * resets the user database to the returned user, remembers the credentials, shows the floating
 * widget, notifies any SDK login listener and closes the activity.
 */
package com.galretec.sdk.family.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galretec.sdk.api.ServerApi;
import com.galretec.sdk.config.Config2;
import com.galretec.sdk.core.SdkManager;
import com.galretec.sdk.database.UserDatabase;
import com.galretec.sdk.dao.UserBean;
import com.galretec.sdk.dao.UserInfo;
import com.galretec.sdk.e.FloatManager;
import com.galretec.sdk.family.ui.OnLoginReigthActiviy;
import com.galretec.sdk.family.ui.WebViewActivity;
import com.galretec.sdk.family.ui.view.AccountPopupWindow;
import com.galretec.sdk.family.ui.view.LoadingDialog;
import com.galretec.sdk.intfase.EditPopInterface;
import com.galretec.sdk.intfase.onEloginlistenter;
import com.galretec.sdk.utils.ConfigUtils;
import com.galretec.sdk.utils.LegacyInputValidator;
import com.galretec.sdk.utils.ResourceUtil;
import com.galretec.sdk.utils.ToastUtils;

import java.util.ArrayList;

public class LoginFragment extends Fragment implements View.OnClickListener,EditPopInterface,onEloginlistenter{
	View rootView;
	EditText userNameEdit;
	EditText passwordEdit;
	ImageView dropdownIcon;
	Button submitButton;
	Button registerButton;
	ImageView passwordToggle;
	RelativeLayout topLayout;
	TextView forgotPasswordText;
	boolean passwordVisible = false;
	/**
	 * Trimmed values captured at submit; onLoginSuccess reads them later, so they must still hold
	 * what was sent.
	 */
	String inputName;
	String inputPassword;
	AccountPopupWindow accountPopup;
	/**
	 * Width of the top row, used as the dropdown width; it stays 0 until the posted runnable has
	 * run.
	 */
	int popupWidth;
	ServerApi loginService;
	ArrayList<UserInfo> savedUsers = new ArrayList<UserInfo>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(
				ResourceUtil.getResId(getActivity(), "layout", "fragment_login"), container,false);
		initView();
		return rootView;
	}
	private void initView() {
		loginService = new ServerApi(getActivity());
		// Entry 0 of this list is the account used to prefill the fields.
		savedUsers = UserDatabase.getInstance(getActivity()).getCachedUsers();
		userNameEdit = (EditText)rootView.findViewById(ResourceUtil.getResId(getActivity(),"edit_login_user"));
		passwordEdit = (EditText)rootView.findViewById(ResourceUtil.getResId(getActivity(),"login_pass"));
		dropdownIcon = (ImageView)rootView.findViewById(ResourceUtil.getResId(getActivity(),"login_user_right_image"));
		passwordToggle = (ImageView)rootView.findViewById(ResourceUtil.getResId(getActivity(),"icon_app_login_eye"));
		submitButton = (Button)rootView.findViewById(ResourceUtil.getResId(getActivity(),"login_btn_submit"));
		registerButton = (Button)rootView.findViewById(ResourceUtil.getResId(getActivity(),"one_click_registration"));
		topLayout = (RelativeLayout)rootView.findViewById(ResourceUtil.getResId(getActivity(),"login_pop_top_relayout"));
		forgotPasswordText = (TextView)rootView.findViewById(ResourceUtil.getResId(getActivity(),"strings_user_forget_password"));
		
		dropdownIcon.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		passwordToggle.setOnClickListener(this);
		forgotPasswordText.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		// A view's width is 0 before layout, so the read is posted to run after the row has been
		// measured.
		topLayout.post(new Runnable() {
			public void run() {
				popupWidth = topLayout.getWidth();
			}
		});
		if (savedUsers.size() > 0) {
			// The prefill happens before the watcher below is added, so the cached password set
			// here is not wiped.
			userNameEdit.setText(savedUsers.get(0).getUserName());
			passwordEdit.setText(savedUsers.get(0).getUserPass());
		}
		userNameEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any change to the user name empties the password. setEeitText therefore sets the
				// name first and the password second.
				passwordEdit.setText("");
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		// Views are matched by ids looked up by name through ResourceUtil on each click.
		if (v.getId() == ResourceUtil.getResId(getActivity(), "login_user_right_image")) {
			showListPopulWindow();
		} else if (v.getId() == ResourceUtil.getResId(getActivity(), "login_btn_submit")) {
			inputName = userNameEdit.getText().toString().trim();
			inputPassword = passwordEdit.getText().toString().trim();
			// validateInput toasts the first failing rule and returns false. Only valid input
			// shows the loading dialog and starts the request, which answers through
			// onLoginSuccess or onLoginError.
			if (validateInput(inputName, inputPassword)) {
				LoadingDialog.show(getActivity(), "");
				loginService.login(inputName,inputPassword,this);
			}
        } else if (v.getId() == ResourceUtil.getResId(getActivity(), "icon_app_login_eye")) {
			// passwordVisible tracks the current mode; each tap swaps both the eye icon and the
			// input type.
			if (passwordVisible) {
				passwordToggle.setBackgroundResource(ResourceUtil.getDrawableId(getActivity(), "icon_app_login_eye"));
				passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
				passwordVisible = false;
			} else {
				passwordToggle.setBackgroundResource(ResourceUtil.getDrawableId(getActivity(), "icon_app_login_eye_two"));
				passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				passwordVisible = true;
			}
		}else if (v.getId() == ResourceUtil.getResId(getActivity(), "one_click_registration")) {
			OnLoginReigthActiviy.start(getActivity());
			// Finishing this activity after starting registration keeps the login screen out of
			// the back stack.
			getActivity().finish();
		}else if (v.getId() == ResourceUtil.getResId(getActivity(), "strings_user_forget_password")) {
			// The app id comes from the manifest meta-data, with a default from ConfigUtils when
			// it is missing.
			String mUrls="https://api2.gamesdk.example/mobile/user/forgotpwd?channel=wap&appId="+ConfigUtils.getOrDefault(ResourceUtil.getMetaData(getActivity(),"HS_APPID"),"");
			WebViewActivity.start2(getActivity(), "",mUrls);
		}
	}
	private void showListPopulWindow() {
		// The popup is only built when there are cached accounts, and a new one is created on
		// every open.
		if (savedUsers.size() > 0) {
			accountPopup = new AccountPopupWindow(getActivity(),popupWidth,savedUsers,this);	
			accountPopup.showAsDropDown(topLayout);
		}
	}

    private boolean validateInput(String str,String password) {
		// The user name is checked first; the password is only required to be non-empty after
		// trimming.
		if (!LegacyInputValidator.isValidUserName(str)) {
			ToastUtils.showToast(ResourceUtil.getStringId(getActivity(), "string_user_name_validation"));
		} else if (TextUtils.isEmpty(password)) {
			ToastUtils.showToast(ResourceUtil.getStringId(getActivity(), "string_user_pass_validation"));
		} else
			return true;
		return false;
	}

	@Override
	public void setEeitText(String str) {
		// Called when a dropdown row is picked: the name goes in first, since that clears the
		// password field, then the cached password for that name, then the popup closes.
		userNameEdit.setText(str);
		passwordEdit.setText(UserDatabase.getInstance(getActivity()).getCachedPassword(str));
		accountPopup.dismiss();
	}

	@Override
	public void setOnDeletItem(int count, String account) {
		// count is the list size before the row was removed, so 1 means the last cached account
		// was deleted and the popup is closed.
		if (count == 1) {
			accountPopup.dismiss();
			userNameEdit.setText("");
		}
		// Fields are cleared only when they show the deleted account.
		if(TextUtils.equals(account, userNameEdit.getText().toString())) {
			userNameEdit.setText("");
			passwordEdit.setText("");
		}
		// The deleted account name is also passed on to loginService.
		loginService.deleteUserLog(account);
	}

	@Override
	public void onLoginSuccess(UserBean bean) {
		Config2.loggedIn = true;
		Log.e("asasd",new StringBuilder().append(bean.getMemberId()).toString());
		// The database is cleared so that only the user returned by this login is stored.
		UserDatabase.getInstance(getActivity()).clearAll();
		UserDatabase.getInstance(getActivity()).insertUser(bean);
		// The remembered name is the mobile number when the server returns one, otherwise the user
		// name, paired with the password typed here.
		String mobile = bean.getMobile();
		if (TextUtils.isEmpty(mobile)) {
			mobile = bean.getUserName();
		}
		LoadingDialog.dismiss();
		UserDatabase.getInstance(getActivity()).saveNamePassword(mobile, inputPassword);
		FloatManager.getInstance(SdkManager.getInstance().getContext()).show();
		// Cached accounts are keyed by the name as typed, which can differ from the remembered
		// name above; isCached prevents duplicates.
		if (!UserDatabase.getInstance(getActivity()).isCached(inputName)) {
			UserDatabase.getInstance(getActivity()).cacheUser(inputName,inputPassword);
		}
		SdkManager.getInstance();
		// loginListener is a static field and may be null, so the callback is only made when one
		// is set.
		if (null!= SdkManager.loginListener) {
			SdkManager.getInstance();
			SdkManager.loginListener.onLoginSuccess(bean);
		}
		getActivity().finish();
	}
	
	@Override
	public void onLoginError(String erorry) {
		// On failure only the loading dialog is dismissed; the typed values stay so the user can
		// retry.
		LoadingDialog.dismiss();
	}
}
