/*
 * Drives registration in two forms: phone plus SMS code, and username plus password. The two forms
 * are layouts stacked in one frame, and RegisterCheckListener switches between them. The phone
 * flow is a small state machine in smsState. Asking for a code sends the typed number to the
 * presenter. onPasswordChanged stores the returned phone and code, moves to state 2 and starts a
 * 60-second CodeCountDownTimer, whose finish drops back to state 1. The register button compares
 * the typed code with the stored one before calling the presenter. Either form, on success, adds
 * the account, marks it verified and opens RegisterFragment3 with the auto-login flag.
 */
package com.dordavex.blend.module.account;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.account.Account;
import com.dordavex.blend.account.AccountManager;
import com.dordavex.blend.module.BaseFragment;
import com.dordavex.blend.module.account2.PhoneAccountPresenter;
import com.dordavex.blend.module.account.view.ThirdPartyLoginPresenter;
import com.dordavex.blend.module.account.view.ThirdPartyLoginView;
import com.dordavex.blend.utils.ResourceUtils;
import com.dordavex.blend.utils.VersionUtils;
import com.dordavex.blend.wight.PrivacyDialog;

public class RegisterFragment2 extends BaseFragment implements View.OnClickListener, ThirdPartyLoginPresenter {

    /**
     * These are the values of regType, set by RegisterCheckListener and passed to switchRegType.
     */
    static final int REG_PHONE = 1, REG_SJ = 2;
    private Context context;
    private Button phoneRegButton;
    private Button sjRegButton;
    private ImageView backButton;
    private FrameLayout container;
    private RadioGroup radioGroup;
    private LinearLayout.LayoutParams childParams;
    /**
     * Package-private so CodeCountDownTimer can change its text, size, colour and clickability.
     */
    TextView codeButton;

    private TextView agreementView, pricyView;
    private EditText sjUsername, sjPassword;
    private EditText phoneUsername, phoneCode;
    private LinearLayout phoneLayout, sjLayout;
    private ThirdPartyLoginView presenter;
    private CodeCountDownTimer codeTimer;
    int regType = REG_PHONE;
    private boolean requesting = false;
    /**
     * 1 means no usable code is held. 2 means onPasswordChanged supplied a code and the cooldown
     * is running. handleRegister also accepts 3. phone and smsCode are shared with the timer,
     * which blanks them when it finishes.
     */
    int smsState = 1;
    String phone = "", smsCode = "";
    private int agreementType;

    public RegisterFragment2() {
        new PhoneAccountPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(ResourceUtils.getResourceId(this.getActivity(), "sjfrg_register", "layout"), container, false);
        // The view's context is kept for PrivacyDialog, which is built later from click handlers.
        context = view.getContext();
        radioGroup = (RadioGroup) view.findViewById(ResourceUtils.getResourceId(this.getActivity(), "rbgp_reg", "id"));
        agreementView=(TextView) view.findViewById(ResourceUtils.getResourceId(this.getActivity(), "tvBtn_agreement", "id"));
        pricyView=(TextView) view.findViewById(ResourceUtils.getResourceId(this.getActivity(), "tvBtn_pricy", "id"));
        radioGroup.setOnCheckedChangeListener(new RegisterCheckListener(this));
        backButton = (ImageView) view.findViewById(ResourceUtils.getResourceId(this.getActivity(), "back", "id"));
        this.container = (FrameLayout) view.findViewById(ResourceUtils.getResourceId(this.getActivity(), "fly_container", "id"));
        // The method's container parameter is the fragment's parent and is used here only for
        // layout params. The inflated page is added explicitly to this.container, the inner frame.
        phoneLayout = (LinearLayout) inflater.inflate(ResourceUtils.getResourceId(this.getActivity(), "sjviewpage_reg_phone", "layout"), container, false);
        phoneRegButton = (Button) phoneLayout.findViewById(ResourceUtils.getResourceId(this.getActivity(), "btn_phone_reg", "id"));
        codeButton = (TextView) phoneLayout.findViewById(ResourceUtils.getResourceId(this.getActivity(), "tv_btn_code", "id"));
        phoneUsername = (EditText) phoneLayout.findViewById(ResourceUtils.getResourceId(this.getActivity(), "et_username_phone", "id"));
        phoneCode = (EditText) phoneLayout.findViewById(ResourceUtils.getResourceId(this.getActivity(), "et_pwd_code_phone", "id"));
        sjLayout = (LinearLayout) inflater.inflate(ResourceUtils.getResourceId(this.getActivity(), "sjviewpage_reg_sj", "layout"), container, false);
        sjRegButton = (Button) sjLayout.findViewById(ResourceUtils.getResourceId(this.getActivity(), "btn_sj_reg", "id"));
        sjUsername = (EditText) sjLayout.findViewById(ResourceUtils.getResourceId(this.getActivity(), "et_username_sj", "id"));
        sjPassword = (EditText) sjLayout.findViewById(ResourceUtils.getResourceId(this.getActivity(), "et_pwd_sj", "id"));
        childParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        this.container.addView(phoneLayout, childParams);
        this.container.addView(sjLayout, childParams);
        phoneRegButton.setOnClickListener(this);
        sjRegButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        pricyView.setOnClickListener(this);
        agreementView.setOnClickListener(this);

        VersionUtils.setCompoundDrawableBounds(sjUsername, 0, 0, 0, 50, 50);
        VersionUtils.setCompoundDrawableBounds(sjPassword, 0, 0, 0, 50, 50);
        VersionUtils.setCompoundDrawableBounds(phoneUsername, 0, 0, 0, 50, 50);
        VersionUtils.setCompoundDrawableBounds(phoneCode, 0, 0, 0, 50, 50);
        return view;
    }

    private void showHomeTab() {
        openFragment(RegisterFragment3.newInstance(RegisterFragment3.AUTO_LOGIN_FLAG), false);
    }

    private void handleRegister(int state, String phone, String code, String inputCode) {
        // Example: with state 2, a stored code of "1234" and "1234" typed, the presenter is
        // called. If "1235" is typed, the field is cleared and an error toast appears. The stored
        // phone is submitted, not the current field, so editing the number after requesting a code
        // does not change what is sent.
        switch (state) {
            case 1:
                showToast("请获取验证码");
                break;
            case 2:
                // inputCode comes from trimmed EditText text and is never null, so equals is
                // called on it rather than on the stored code.
                if (inputCode.equals(code)) {
                    presenter.openPageWithParams(this.getActivity(), phone, inputCode);
                } else {
                    phoneCode.setText("");
                    showToast("验证码错误");
                }
                break;
            case 3:
                presenter.openPageWithParams(this.getActivity(), phone, code);
                break;
            default:
                showToast("请输入正确手机号码或者验证码");
                break;
        }
    }

    /**
     * t is 1 for the user agreement and 2 for the privacy policy, as onClick sets them.
     */
    private void showAgreement(int t) {
        PrivacyDialog pd = new PrivacyDialog(context, t);
        pd.show();
    }

    final void switchRegType(int type) {
        // Either type hides the other layout. An unknown type leaves both visibilities unchanged.
        switch (type) {
            case REG_PHONE:
                this.sjLayout.setVisibility(View.GONE);
                this.phoneLayout.setVisibility(View.VISIBLE);
                break;
            case REG_SJ:
                this.sjLayout.setVisibility(View.VISIBLE);
                this.phoneLayout.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    private void doSjRegister(String username, String password) {
        requesting = true;
        // Returns without a request only when a value is null or both are empty. One empty field
        // still reaches the presenter, e.g. username "abc" with password "".
        if (username == null || password == null || ("".equals(username) && "".equals(password))) {
            requesting = false;
            return;
        }
        presenter.openPageWithTitle(this.getActivity(), username, password);
    }

    @Override
    public void onFailure(int code) {
        showToast("fail Code:" + code);
        requesting = false;
    }

    @Override
    public void setPresenter(ThirdPartyLoginView p) {
        this.presenter = p;
    }

    @Override
    public void onError(String message) {
        requesting = false;
        showToast(message);
        if (codeTimer != null) {
            // cancel() does not run onFinish, so here the button keeps its countdown look and
            // smsState is not reset.
            codeTimer.cancel();
            codeTimer = null;
        }
    }

    @Override
    public void onAccountChanged(String username, String password) {
        requesting = false;
        showToast("注册成功");
        AccountManager.getInstance().addAccount(username, password);
        // Whatever AccountManager reports as current immediately after addAccount is the account
        // marked verified.
        Account current = AccountManager.getInstance().getCurrentAccount();
        current.setVerified(true);
        showHomeTab();

    }

    @Override
    public void onCredentialsChanged(String type, String username, String password) {
        requesting = false;
        // The type string from the presenter is shown directly as the toast text.
        showToast(type);
        AccountManager.getInstance().addAccount(username, password);
        Account current = AccountManager.getInstance().getCurrentAccount();
        current.setVerified(true);
        showHomeTab();
    }

    @Override
    public void onPasswordChanged(String phone, String code) {
        this.phone = phone;
        this.smsCode = code;
        // With 60000 ms and 1000 ms ticks, the label counts down from about 59S. The register
        // button accepts the code only while smsState is 2.
        this.codeTimer = new CodeCountDownTimer(this, 60000L, 1000L);
        codeTimer.start();
        smsState = 2;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceUtils.getResourceId(this.getActivity(), "btn_phone_reg", "id")) {
            String inputCode = phoneCode.getText().toString().trim();
            // The current smsState and the stored phone and code decide the outcome. Only the
            // typed code comes from the form.
            handleRegister(smsState, this.phone, this.smsCode, inputCode);
        } else if (id == ResourceUtils.getResourceId(this.getActivity(), "btn_sj_reg", "id")) {
            String username = sjUsername.getText().toString().trim();
            String password = sjPassword.getText().toString().trim();
            doSjRegister(username, password);
        } else if (id == ResourceUtils.getResourceId(this.getActivity(), "back", "id")) {
            // Back pops the fragment back stack instead of finishing the activity.
            this.getFragmentManager().popBackStack();
        } else if (id == ResourceUtils.getResourceId(this.getActivity(), "tv_btn_code", "id")) {
            String userName = phoneUsername.getText().toString().trim();
            // The trimmed phone field goes to the presenter without any check here. A code arrives
            // later through onPasswordChanged.
            presenter.openPage(this.getActivity(), userName);
        } else if (id == ResourceUtils.getViewId(this.getActivity(), "tvBtn_agreement")) {
            // The dialog opens only when the matching URL in AppConfig is non-empty and passes
            // VersionUtils.isValidUrl. Otherwise the tap does nothing.
            if (!TextUtils.isEmpty(AppConfig.agreementUrl) && VersionUtils.isValidUrl(AppConfig.agreementUrl)) {
                agreementType = 1;
                showAgreement(agreementType);
            }
        } else if (id == ResourceUtils.getViewId(this.getActivity(), "tvBtn_pricy")) {
            if (!TextUtils.isEmpty(AppConfig.privacyUrl) && VersionUtils.isValidUrl(AppConfig.privacyUrl)) {
                agreementType = 2;
                showAgreement(agreementType);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its onFinish does not later call getActivity() and change the
        // button on a destroyed fragment.
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
        presenter.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies regType so the visible layout matches the selected tab, then starts the
        // presenter that onDestroy stops.
        switchRegType(regType);
        presenter.onStart();
    }
}
