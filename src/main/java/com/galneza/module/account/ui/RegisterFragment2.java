/*
 * Registration screen with two tabs: phone and SMS code, or username and password. onCreateView
 * places both input layouts in one FrameLayout, and switchRegisterType toggles which one is
 * visible. The phone path depends on codeState: sendCode leads to onCodeSent, which stores the
 * phone and token, starts a 60-second CodeCountDownTimer and sets state 2; submitRegister then
 * checks the typed code. The account path posts a delayed RegisterTask. Presenter callbacks hide
 * the dialog, save the account and open the login page.
 */
package com.galneza.module.account.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.Toast;

import com.galneza.config.SdkConfig;
import com.galneza.module.BaseFragment;
import com.galneza.module.account.contract.SecurityFindPresenter;
import com.galneza.module.account.contract.SecurityFindView;
import com.galneza.module.account.presenter.PhonePresenter;
import com.galneza.user.UserManager;
import com.galneza.utils.CommonUtils;
import com.galneza.utils.ResourceUtils;
import com.galneza.wight.LoadingDialog2;
import com.galneza.wight.LoadingDialogBuilder2;
import com.galneza.wight.WebViewDialog;

public class RegisterFragment2 extends BaseFragment implements View.OnClickListener, SecurityFindPresenter
{
    private RadioGroup tabGroup;
    private FrameLayout container;
    private LinearLayout phoneLayout;
    private LinearLayout accountLayout;
    private Button phoneRegButton;
    private Button accountRegButton;
    private ImageView backButton;
    /**
     * Package-visible so CodeCountDownTimer can relabel, lock and recolor it.
     */
    TextView codeButton;
    private LinearLayout.LayoutParams layoutParams;
    private EditText accountUsername;
    private EditText accountPassword;
    private EditText phoneUsername;
    private EditText phoneCode;
    private TextView agreementView;
    private TextView pricyView;
    /**
     * 1 shows the phone layout and 2 the account layout; RegisterTabListener sets it and onResume
     * re-applies it.
     */
    int registerType = 2;
    private boolean registering = false;
    private LoadingDialog2 loadingDialog;

    SecurityFindView presenter;
    private CodeCountDownTimer countDownTimer;
    /**
     * 1 means no code is pending and 2 means onCodeSent has stored a token;
     * CodeCountDownTimer.onFinish sets it back to 1.
     */
    int codeState = 1;
    String phoneNumber = "";
    String codeToken = "";
    /**
     * Used only to post and remove pendingTask.
     */
    Handler handler = new Handler();
    private Context context;
    private int agreementType;



    //Pending delayed account registration
    Runnable pendingTask;


    public RegisterFragment2()
    {
        // The fragment registers itself with a new PhonePresenter; presenter is assigned only
        // through setPresenter.
        new PhonePresenter(this);
    }


    /**
     * Branches on codeState. State 1 does nothing, state 2 compares the typed code with the stored
     * token, state 3 submits the stored token, and any other value shows an error toast.
     */
    private void submitRegister(int registerType, String phone, String codeToken, String code)
    {
        switch (registerType)
        {

            case 1:
                break;

            case 2://register complete
                // Example: if onCodeSent stored "4821" and the user types "4821", registerBySms is
                // called; any other input clears the field and shows a toast.
                if (code.equals(codeToken))
                {
                    presenter.registerBySms(getActivity(), phone, code);
                } else
                {
                    phoneCode.setText("");
                    Toast.makeText(getActivity(), "验证码错误", Toast.LENGTH_SHORT).show();
                }

                break;
            case 3: //register
                presenter.registerBySms(getActivity(), phone, codeToken);
                break;
            default:

                Toast.makeText(getActivity(), "请输入正确手机号码或者验证码", Toast.LENGTH_SHORT).show();
                break;
        }

    }

    /**
     * The dialog is built once, so showCancel only applies on the first call; its cancel button
     * goes to RegisterDialogCancelListener.
     */
    private void showLoadingDialog(boolean showCancel)
    {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogBuilder2(getActivity())
                    .setClickable(true)
                    .setMessage("登录中...")
                    .setShowCancelButton(showCancel)
                    .setStyle(ResourceUtils.getResourceId(getActivity(), "Sj_MyDialog", "style"))
                    .setListener(new RegisterDialogCancelListener(this))
                    .build();
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        } else if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }



    private void showLoginPage()
    {

        // Passing false to replaceFragment is the same choice AccountSelectListener uses for its
        // switch.
        replaceFragment(LoginFragment4.newInstance(1001), false);

    }


    private void showAgreement(int type)
    {
        // Uses the context captured in onCreateView; type 1 is the agreement and type 2 the
        // privacy page.
        WebViewDialog webViewDialog = new WebViewDialog(context,type);
        webViewDialog.show();

    }

    final void hideLoadingDialog()
    {
        if (loadingDialog != null && loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
    }




    /**
     * Any type other than 1 or 2 leaves both layouts unchanged.
     */
    final void switchRegisterType(int type)
    {
        switch (type)
        {
            case 1: //phone register
                accountLayout.setVisibility(View.GONE);
                phoneLayout.setVisibility(View.VISIBLE);
                break;
            case 2: //account register
                accountLayout.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.GONE);
                break;
        }

    }

    private void startRegister(String username, String pwd)
    {
        // The flag is set before validation and cleared again on the early return.
        registering = true;

        // A null field, or both fields empty, aborts; a single empty field still goes through.
        if (null == username
                || null == pwd
                || ("".equals(username)
                && "".equals(pwd)))
        {
            registering = false;
            return;
        }

        // An earlier queued task is removed, so repeated taps within 1.5 s send only the last
        // entry.
        if (pendingTask != null) {
            handler.removeCallbacks(pendingTask);
        }
        showLoadingDialog(true);
        // RegisterTask calls registerByPhone with these username and password values after 1500
        // ms.
        pendingTask = new RegisterTask(this, username, pwd);
        handler.postDelayed(pendingTask, 1500);
    }

    /**
     * Registration Fail Callback
     */
    @Override
    public void onRegisterFail(int errorCode)
    {
        // Hides the dialog and shows the error code; the user stays on the form.
        hideLoadingDialog();
        Toast.makeText(getActivity(), "fail Code:" + errorCode, Toast.LENGTH_SHORT).show();
        registering = false;
    }

    @Override
    public void setPresenter(SecurityFindView presenter)
    {
        this.presenter = presenter;
    }


    @Override
    public void onRegisterError(String error) {
        // registering is cleared first, then the dialog is hidden and the message shown.
        registering = false;
        hideLoadingDialog();

        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();

        if (countDownTimer != null) {
            // The timer is cancelled and dropped so it stops ticking on the button.
            countDownTimer.cancel();
            countDownTimer = null;

        }
    }

    @Override
    public void onRegisterSuccess(String account, String password)
    {
        registering = false;
        hideLoadingDialog();
        Toast.makeText(getActivity(), "注册成功", Toast.LENGTH_SHORT).show();

        // The account is saved and auto-login enabled before moving to the login page, so that
        // page can use them.
        UserManager.getInstance().saveAccount(account, password);

        UserManager.getInstance().getSettings().setAutoLogin(true);
        showLoginPage();

    }

    @Override
    public void onLoginSuccess(String message, String account, String password) {
        // Unlike onRegisterSuccess, this does not hide the loading dialog; onPause hides it when
        // the page is replaced.
        registering = false;
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

        UserManager.getInstance().saveAccount(account, password);

        UserManager.getInstance().getSettings().setAutoLogin(true);



        showLoginPage();

    }

    @Override
    public void onCodeSent(String phone, String codeToken)
    {
        // These values are what submitRegister reads in state 2.
        this.phoneNumber = phone;
        this.codeToken = codeToken;

        // Counts down 60 s with a tick every second; each tick updates codeButton.
        countDownTimer = new CodeCountDownTimer(this, 60* 1000, 1000);
        countDownTimer.start();
        // Set after the timer starts, so the next phone submit checks the typed code against the
        // token.
        codeState = 2;
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if(id == ResourceUtils.getResourceId(getActivity(), "btn_phone_reg", "id"))
        {

            // The code is trimmed before it is compared with the token.
            String code = this.phoneCode.getText().toString().trim();
            submitRegister(this.codeState, this.phoneNumber, this.codeToken, code);

        }
        else if(id == ResourceUtils.getResourceId(getActivity(), "btn_sj_reg", "id"))
        {
            startRegister(this.accountUsername.getText()
                    .toString().trim(), this.accountPassword.getText()
                    .toString().trim());

        }
        else if(id == ResourceUtils.getResourceId(getActivity(), "back", "id"))
        {

            this.getFragmentManager().popBackStack();

        }
        else if(id == ResourceUtils.getResourceId(getActivity(), "tv_btn_code", "id"))
        {

            // Only the request is sent here; the token arrives later through onCodeSent.
            presenter.sendCode(getActivity(), this.phoneUsername.getText()
                    .toString().trim());

        }
        else if(id == ResourceUtils.getId(getActivity(), "tvBtn_agreement"))
        {
            // The dialog opens only when a URL is configured and CommonUtils accepts it.
            if(!TextUtils.isEmpty(SdkConfig.agreementUrl) && CommonUtils.isValidUrl(SdkConfig.agreementUrl))
            {
                agreementType = 1;
                showAgreement(agreementType);
            }

        }
        else if(id == ResourceUtils.getId(getActivity(), "tvBtn_pricy"))
        {
            if(!TextUtils.isEmpty(SdkConfig.privacyUrl) && CommonUtils.isValidUrl(SdkConfig.privacyUrl))
            {
                agreementType = 2;
            showAgreement(agreementType);

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {


        View v = inflater.inflate(ResourceUtils.getResourceId(this.getActivity(), "sjfrg_register", "layout"), container,
                false);
        // Kept for showAgreement, which runs outside the view-creation path.
        context = v.getContext();


        this.tabGroup = v.findViewById(ResourceUtils.getResourceId(getActivity(), "rbgp_reg",
                "id"));

        agreementView = v.findViewById(ResourceUtils.getResourceId(getActivity(),
                "tvBtn_agreement", "id"));
        pricyView = v.findViewById(ResourceUtils.getResourceId(getActivity(), "tvBtn_pricy",
                "id"));


        this.tabGroup.setOnCheckedChangeListener(new RegisterTabListener(this));

        this.backButton = v.findViewById(ResourceUtils.getResourceId(getActivity(), "back",
                "id"));


        // Inside this method, container is the parameter; this.container is the FrameLayout field
        // that holds both tab layouts.
        this.container = v.findViewById(ResourceUtils.getResourceId(getActivity(),"fly_container", "id"));
        this.phoneLayout = (LinearLayout) inflater.inflate(
                ResourceUtils.getResourceId(getActivity(), "sjviewpage_reg_phone", "layout"), container, false);
        this.phoneRegButton = phoneLayout.findViewById(ResourceUtils.getResourceId(getActivity(),
                "btn_phone_reg", "id"));
        this.codeButton = phoneLayout.findViewById(ResourceUtils.getResourceId(getActivity(),
                "tv_btn_code", "id"));
        this.phoneUsername = phoneLayout.findViewById(ResourceUtils.getResourceId(getActivity(),
                "et_username_phone", "id"));
        this.phoneCode = phoneLayout.findViewById(ResourceUtils.getResourceId(getActivity(),
                "et_pwd_code_phone", "id"));
        this.accountLayout = (LinearLayout) inflater.inflate(
                ResourceUtils.getResourceId(getActivity(), "sjviewpage_reg_sj", "layout"), container, false);
        this.accountRegButton = accountLayout.findViewById(ResourceUtils.getResourceId(getActivity(),
                "btn_sj_reg", "id"));
        this.accountUsername = accountLayout.findViewById(ResourceUtils.getResourceId(getActivity(),
                "et_username_sj", "id"));
        this.accountPassword = accountLayout.findViewById(ResourceUtils.getResourceId(getActivity(),
                "et_pwd_sj", "id"));
        this.layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Both layouts are added here, and onResume decides through switchRegisterType which one
        // is visible.
        this.container.addView(this.phoneLayout, this.layoutParams);
        this.container.addView(this.accountLayout, this.layoutParams);

        this.phoneRegButton.setOnClickListener(this);
        this.accountRegButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.codeButton.setOnClickListener(this);
        this.pricyView.setOnClickListener(this);
        this.agreementView.setOnClickListener(this);

        CommonUtils.setDrawableSize(
                this.accountUsername, 0, 0, 0, 50, 50);
        CommonUtils.setDrawableSize(
                this.accountPassword, 0, 0, 0, 50, 50);
        CommonUtils.setDrawableSize(
                this.phoneUsername, 0, 0, 0, 50, 50);
        CommonUtils.setDrawableSize(
                this.phoneCode, 0, 0, 0, 50, 50);


        return v;

    }

    @Override
    public void onDestroy()
    {
        // The timer is cancelled here so it no longer updates codeButton after the fragment is
        // destroyed.
        super.onDestroy();

        if (this.countDownTimer != null)
        {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }

        presenter.unsubscribe();

    }

    @Override
    public void onPause() {
        handler.removeMessages(102);
        super.onPause();

        // Hides any loading dialog while the fragment is paused.
        hideLoadingDialog();


    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Re-applies the chosen tab whenever the fragment resumes, then subscribes the presenter,
        // which onDestroy and the cancel listener unsubscribe.
        switchRegisterType(registerType);
        presenter.subscribe();

    }

}
