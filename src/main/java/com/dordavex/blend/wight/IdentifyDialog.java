/*
 * Runs a non-cancelable form that either binds a phone number with an SMS code or submits a name
 * and ID number for real-name verification, with one set of widgets reused for both forms.
 * onCreate finds the views, sends all four clickable views to onClick, and uses toggleMode to pick
 * the starting form. Each request is a signed Retrofit call subscribed on the io scheduler and
 * observed on the main thread, and its subscriber writes back into toastView or reports success
 * through listener. Every subscription goes into one CompositeSubscription that dismiss clears, so
 * replies still pending are unsubscribed and stop reaching the views.
 */
package com.dordavex.blend.wight;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordavex.blend.account.Account;
import com.dordavex.blend.account.AccountManager;
import com.dordavex.blend.api.ApiUrl;
import com.dordavex.blend.network.RetrofitManager;
import com.dordavex.blend.api.network.util.SignUtils;
import com.dordavex.blend.request.params.RequestParams;
import com.dordavex.blend.api2.LoginApi;
import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.utils.Logger;
import com.dordavex.blend.utils.PhoneValidator;
import com.dordavex.blend.utils.ResourceUtils;
import com.dordavex.blend.utils.VersionUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class IdentifyDialog extends BaseDialog implements View.OnClickListener {

	private final static int MODE_PHONE = 1;
	private final static int MODE_REAL = 2;

	/**
	 * True while the name and ID form is shown; submit and toggleMode branch on it.
	 */
	private boolean realNameMode = false;
	/**
	 * Start form passed to the constructor; onCreate acts only on MODE_PHONE and MODE_REAL.
	 */
	private int mode;

	private Button bindButton, closeButton;
	private EditText nameEdit, idEdit, codeEdit;
	private Button sendButton;
	private TextView changeView, titleView;
	/**
	 * Package-visible so the subscribers can write server messages and errors into it.
	 */
	TextView toastView;
	private ImageView nameIcon, idIcon;

	/**
	 * Set through setListener; onClick and CancelClickListener skip it when it is null.
	 */
	IdentifyListener listener;
	InputMethodManager inputMethodManager;
	/**
	 * Holds every request in flight so that dismiss can unsubscribe all of them at once.
	 */
	CompositeSubscription subscriptions;

	public IdentifyDialog(Context context, int mode) {
		super(context, ResourceUtils.getResId(context, "Sj_MyDialog", "style"));
		this.mode = mode;
		subscriptions = new CompositeSubscription();
	}

	/**
	 * Requests an SMS code for the number in nameEdit; a number that is empty or fails
	 * PhoneValidator gets an error in the status text and no request is made.
	 */
	private void sendCode() {
		// Shown first so the user sees progress; a validation error or SendCodeSubscriber's reply
		// then replaces it.
		toastView.setText("正在获取，请稍后");
		Account account = AccountManager.getInstance().getCurrentAccount();
		String phone = nameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(phone) || !PhoneValidator.isValidPhone(phone)) {
			toastView.setText("电话号码格式错误");
			return;
		}

		// The map is used only to compute the signature; the call below carries the sign and fixed
		// values, not the map itself.
		final HashMap<String, Object> requestParams = RequestParams.phoneParams(getContext(), AppConfig.appId,
				account.uid, phone);

		final String version = VersionUtils.getVersion();
		String finalSign = SignUtils.signParams(requestParams, AppConfig.appKey, version);

		// The reply is observed on the main thread because SendCodeSubscriber writes to toastView.
		Subscription subscription = RetrofitManager.getInstance().getRetrofit(RetrofitManager.TYPE_PRIMARY).create(LoginApi.class)
				.requestBindPhoneCode(ApiUrl.getInstance().getUrl(25),
						String.valueOf(AppConfig.appId), "1", finalSign, "0", "0", "8.1", version, "11", "acmesdk")
				.debounce(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new SendCodeSubscriber(this));
		// Tracked so that dismiss can unsubscribe it while the reply is still pending.
		subscriptions.add(subscription);
	}

	/**
	 * realNameMode false means the phone form is shown, so the number and code are sent. Otherwise
	 * the name and ID number are sent. The first branch only checks that both fields are
	 * non-empty, with no format check.
	 */
	private void submit() {
		if (!realNameMode) {
			Account account = AccountManager.getInstance().getCurrentAccount();
			String phone = nameEdit.getText().toString().trim();
			String code = codeEdit.getText().toString().trim();

			// A failed check only sets the status text and returns, so nothing is sent.
			if ((TextUtils.isEmpty(phone)) || (TextUtils.isEmpty(code))) {
				toastView.setText("电话号码格式错误");
				return;
			}

			// Built from the phone form's number and code; as in sendCode, the map only feeds the
			// signature.
			HashMap<String, Object> requestParams = RequestParams.verifyCodeParams(getContext(), account.uid,
					code, phone, AppConfig.appId);
			String finalSign = SignUtils.signParams(requestParams, AppConfig.appKey, AppConfig.appKey);

			// PhoneBindSubscriber clears AppConfig.phoneBindPending and reports success, or shows
			// the server message in toastView.
			Subscription subscription = RetrofitManager.getInstance().getRetrofit(RetrofitManager.TYPE_PRIMARY).create(LoginApi.class)
					.requestBindPhone(ApiUrl.getInstance().getUrl(24), "" + AppConfig.appId, "1", finalSign,
							"1", "0", "8.1", account.uid, "acmesdk").subscribeOn(Schedulers.io())
					.debounce(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
					.subscribe(new PhoneBindSubscriber(this));
			subscriptions.add(subscription);

		} else {

			Account account = AccountManager.getInstance().getCurrentAccount();
			String name = nameEdit.getText().toString().trim();
			String identifyNumber = idEdit.getText().toString().trim();

			// Both fields must be non-empty; otherwise an error is shown and no request is made.
			if ((TextUtils.isEmpty(name)) || (TextUtils.isEmpty(identifyNumber))) {
				toastView.setText("名字或者证件号码格式错误");
				return;
			}

			HashMap<String, Object> requestParams = RequestParams.realNameParams(getContext(), "" + AppConfig.appId,
					AppConfig.verifyType, account.uid, name, identifyNumber);
			String finalSign = SignUtils.signParams(requestParams, AppConfig.appKey, AppConfig.appKey);
			// NameVerifySubscriber reports success to listener, or opens the retry prompt on a
			// negative result.
			Subscription subscription = RetrofitManager.getInstance().getRetrofit(RetrofitManager.TYPE_PRIMARY).create(LoginApi.class)
					.requestIdCardValidation(ApiUrl.getInstance().getUrl(22), "" + AppConfig.appId, "1", finalSign,
							"1", "0", "8.1", account.uid, "acmesdk").subscribeOn(Schedulers.io())
					.debounce(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
					.subscribe(new NameVerifySubscriber(this));
			// Added to the same composite as the phone requests, so one dismiss cancels either
			// form's call.
			subscriptions.add(subscription);
		}
	}

	/**
	 * Flips realNameMode and rebuilds the shared widgets for the other form. Every field is cleared
	 * so input from one form never reaches the other.
	 */
	private void toggleMode() {
		if (!realNameMode) {
			realNameMode = true;
			titleView.setText(ResourceUtils.getString(getContext(), "sj_real_name"));
			nameIcon.setImageResource(ResourceUtils.getDrawable(getContext(), "sj_rn_name"));
			idIcon.setImageResource(ResourceUtils.getDrawable(getContext(), "sj_rn_id"));

			nameEdit.setText("");
			nameEdit.setHint("请填写姓名");
			// A plain text keyboard for the name; the other branch switches back to a number
			// keyboard.
			nameEdit.setInputType(InputType.TYPE_CLASS_TEXT);

			idEdit.setText("");
			// Made visible here because the phone branch only hides it with INVISIBLE, which keeps
			// its space in the layout.
			idEdit.setVisibility(View.VISIBLE);

			codeEdit.setText("");
			// GONE removes the code field from the layout entirely while the real-name form is
			// shown.
			codeEdit.setVisibility(View.GONE);

			// ResourceUtils.getString yields a resource id, so the text is fetched here; its
			// characters become the only ones the ID field accepts.
			String key = getContext().getResources().getString(ResourceUtils.getString(getContext(), "sj_xianzhi"));
			idEdit.setKeyListener(DigitsKeyListener.getInstance(key));

			// Real-name checks need no SMS code, so the send button is removed as well.
			sendButton.setVisibility(View.GONE);
			changeView.setText("手机验证");
			toastView.setText("");
		} else {
			realNameMode = false;
			titleView.setText(ResourceUtils.getString(getContext(), "sj_mobile_registration"));
			nameIcon.setImageResource(ResourceUtils.getDrawable(getContext(), "sj_rn_phone_num"));
			idIcon.setImageResource(ResourceUtils.getDrawable(getContext(), "sj_rn_sms_verification"));

			nameEdit.setText("");
			nameEdit.setHint("请填写手机号码");
			// Number input suits the phone field and undoes the text type set by the other branch.
			nameEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

			idEdit.setText("");
			idEdit.setVisibility(View.INVISIBLE);

			codeEdit.setText("");
			codeEdit.setVisibility(View.VISIBLE);

			// Brought back because the real-name branch removed it.
			sendButton.setVisibility(View.VISIBLE);
			changeView.setText("实名认证");
			toastView.setText("");
		}
	}
	
	/**
	 * Asks whether to fill the form in again after a failed real-name check. The positive button
	 * only closes the prompt and leaves the form with its input, while the negative button reports
	 * a cancel to listener through CancelClickListener.
	 */
	void showRetryDialog() {
		new AlertDialog.Builder(getContext())
				.setTitle("提示")
				.setMessage("实名制失败，重新填写信息？")
				.setPositiveButton("确定", new ConfirmClickListener(this))
				.setNegativeButton("取消", new CancelClickListener(this))
				.create().show();
	}

	public void setListener(IdentifyListener identifyListener) {
		listener = identifyListener;
	}

	/**
	 * Clears subscriptions before the window goes, so a late reply cannot write into the views of
	 * a dismissed dialog.
	 */
	public void dismiss() {
		subscriptions.clear();
		inputMethodManager = null;
		super.dismiss();
	}

	@Override
	public void onClick(View view) {
		// Ids are compared by resource name for submit, close, form switch and code request; close
		// only notifies listener and does not dismiss the dialog itself.
		int id = view.getId();
		if (id == ResourceUtils.getId(getContext(), "btn_bind_identify")) {
			submit();
		} else if (id == ResourceUtils.getId(getContext(), "btn_rn_close")) {
			if (listener != null) {
				listener.onCancel(this);
			}
		} else if (id == ResourceUtils.getId(getContext(), "tv_rn_change")) {
			toggleMode();
		} else if (id == ResourceUtils.getId(getContext(), "btn_rn_send")) {
			sendCode();
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(ResourceUtils.getLayout(getContext(), "sjdialog_identify"));
		// With setCancelable(false) the back key does not close the form, so closing goes through
		// the close button and listener.
		setCancelable(false);

		bindButton = (Button) findViewById(ResourceUtils.getId(getContext(), "btn_bind_identify"));
		closeButton = (Button) findViewById(ResourceUtils.getId(getContext(), "btn_rn_close"));
		changeView = (TextView) findViewById(ResourceUtils.getId(getContext(), "tv_rn_change"));
		sendButton = (Button) findViewById(ResourceUtils.getId(getContext(), "btn_rn_send"));

		nameEdit = (EditText) findViewById(ResourceUtils.getId(getContext(), "et_rn_name"));
		idEdit = (EditText) findViewById(ResourceUtils.getId(getContext(), "et_rn_id"));
		codeEdit = (EditText) findViewById(ResourceUtils.getId(getContext(), "et_verification_code"));

		titleView = (TextView) findViewById(ResourceUtils.getId(getContext(), "tv_rn_title"));
		toastView = (TextView) findViewById(ResourceUtils.getId(getContext(), "tv_rn_toast"));

		nameIcon = (ImageView) findViewById(ResourceUtils.getId(getContext(), "iv_rn_name"));
		idIcon = (ImageView) findViewById(ResourceUtils.getId(getContext(), "iv_rn_id"));

		bindButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		changeView.setOnClickListener(this);
		sendButton.setOnClickListener(this);

		// toggleMode flips the flag first. Setting realNameMode to the opposite of the target form
		// makes one toggle land on that form. MODE_REAL starts at false and ends on the real-name
		// form.
		if (mode == MODE_REAL) {
			realNameMode = false;
			toggleMode();
			// Hiding the switch link fixes the dialog to the requested form.
			changeView.setVisibility(View.GONE);
		} else if (mode == MODE_PHONE) {
			// MODE_PHONE starts at true so that one toggle lands on the phone form. Any other mode
			// value skips both branches, leaving realNameMode false, the widgets as the layout
			// defines them and the switch link shown.
			realNameMode = true;
			toggleMode();
			changeView.setVisibility(View.GONE);
		}

		// Set last; dismiss drops it and the next touch fetches it again.
		inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/**
	 * Logs each touch action, hides the keyboard on touch-down, and then lets Dialog handle the
	 * event as usual.
	 */
	public boolean onTouchEvent(MotionEvent motionEvent) {
		Logger.info("onTouchEvent:" + motionEvent.getAction());
		// Any touch-down hides the soft keyboard, if a focused view still has a window token.
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && (getCurrentFocus() != null) && (getCurrentFocus().getWindowToken() != null)) {
			// Null after dismiss, or when a touch arrives before onCreate has fetched it.
			if (inputMethodManager == null) {
				inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			}
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(motionEvent);
	}
}
