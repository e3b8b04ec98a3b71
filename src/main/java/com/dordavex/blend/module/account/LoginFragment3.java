/*
 * Drives the quick-login screen: a username field prefilled from the first saved account, a popup
 * for choosing another saved account, one-tap login with the stored password, QQ and WeChat
 * platform login, and a switch to RegisterFragment3. Credentials move from AccountManager into
 * savedUsername and savedPassword. The login button, the popup listeners and the delayed
 * auto-login message all read those fields rather than the typed text. The presenter receives the
 * login call, and its callbacks close the loading dialog; on success the account is saved, the
 * result is posted to BlendSdk and the activity finishes.
 */
package com.dordavex.blend.module.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.api.dao.LoginData;
import com.dordavex.blend.common.LoginInfo;
import com.dordavex.blend.core.BlendSdk;
import com.dordavex.blend.account.Account;
import com.dordavex.blend.account.AccountManager;
import com.dordavex.blend.module.BaseFragment;
import com.dordavex.blend.module.account.list.AccountListAdapter;
import com.dordavex.blend.module.account.view.RegisterPresenter;
import com.dordavex.blend.module.account.view.RegisterView;
import com.dordavex.blend.module.account2.QuickLoginPresenter;
import com.dordavex.blend.api.network.model.BaseData;
import com.dordavex.blend.utils.ProgressHelper;
import com.dordavex.blend.utils.ResourceUtils;
import com.dordavex.blend.wight.LoadingDialog2;
import com.dordavex.blend.wight.LoadingDialogBuilder2;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class LoginFragment3 extends BaseFragment implements View.OnClickListener, RegisterPresenter {
    private static final int versionTapMessage = 8741;
    ListPopupWindow accountPopup;
    public List<Account> accounts;
    final CompositeSubscription pendingRequests = new CompositeSubscription();
    private ImageView pulldownButton;
    private Button loginButton;
    private FrameLayout versionView;
    private RelativeLayout qqContainer;
    private RelativeLayout wechatContainer;
    private ImageView qqIcon;
    private ImageView icon49;
    private ImageView wechatIcon;
    private RegisterFragment3 registerFragment;
    EditText usernameField;
    /**
     * These are what the login button and auto-login actually send, set from the first saved
     * account or a popup choice; they stay empty strings until then, which LoginHandler treats as
     * having no account.
     */
    String savedUsername = "";
    String savedPassword = "";
    private LoadingDialog2 loadingDialog;
    /**
     * Delivers message 102, the delayed auto-login, back to this fragment; onClick and onPause
     * remove it, so a user action or leaving the screen cancels a pending auto-login.
     */
    private Handler handler = new LoginHandler(this);
    RegisterView presenter;
    private ProgressHelper sessionHelper;
    private String lastPlatform;
    private LoginInfo loginInfo;
    private RelativeLayout popupLayout;
    private long lastTapTime;
    private int tapCount;

    public LoginFragment3() {
        // The QuickLoginPresenter built here is not kept in a field; presenter is assigned only in
        // setPresenter.
        new QuickLoginPresenter(this);
    }

    private void showAccountPopup(View anchor) {
        if (accountPopup != null && accountPopup.isShowing()) {
            accountPopup.dismiss();
            accountPopup = null;
        }
        accountPopup = new ListPopupWindow(this.getActivity());
        // The adapter and both listeners share this.accounts, so item positions in the popup map
        // straight onto that list.
        accountPopup.setAdapter(new AccountListAdapter(this.getActivity(), accounts, new AccountPopupCallback(this)));
        accountPopup.setAnchorView(anchor);
        accountPopup.setModal(true);
        accountPopup.setOnItemClickListener(new AccountItemClickListener(this));
        accountPopup.show();
    }

    void login(String username, String password) {
        showLoadingDialog();
        AppConfig.autoLogin = false;
        this.presenter.login(this.getActivity(), loginInfo, username, password);
    }

    private void loadSavedAccounts() {

        accounts = AccountManager.getInstance().getAccounts();
        // sessionHelper is created only here, so the platform logins in onClick and onResume rely
        // on onCreateView having already run this method.
        this.sessionHelper = new ProgressHelper(getActivity());
        if (accounts != null && accounts.size() > 0) {
            usernameField.setText(accounts.get(0).account + "");
            savedUsername = accounts.get(0).account;
            savedPassword = accounts.get(0).password;
        }

        // Auto-login is queued 100 ms later as message 102, and the global flag is cleared at
        // once, so it is queued at most once per time the flag is set; LoginHandler then logs in
        // only if both saved credentials are non-empty.
        if (AppConfig.autoLogin == true) {
            this.handler.sendEmptyMessageDelayed(102, 100l);
            AppConfig.autoLogin = false;
        }
    }

    private void showLoadingDialog() {
        // The dialog is built on first use and afterwards only re-shown, so its cancel listener
        // stays tied to this fragment instance.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogBuilder2(getActivity())
                    .setCancelable(true)
                    .setMessage("登录中...")
                    .setTheme(ResourceUtils.getResourceId(this.getActivity(), "Sj_MyDialog", "style"))
                    .setListener(new LoadingDialogCancelListener(this))
                    .build();
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        } else if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    // 短时间内连续点击时显示外部版本号
    private void onVersionTap() {
        // Example with 300 ms gaps from a cold start: tap 1 sets the time; tap 2 makes the count 1
        // without moving the time; taps 3 and 4 make it 2 and 3 and refresh the time; tap 5
        // reaches 4, shows the toast and resets the count to 0. After a pause of 800 ms or more,
        // the next tap restarts at 1, so four more quick taps are needed.
        if (lastTapTime == 0) {
            lastTapTime = System.currentTimeMillis();
            tapCount = 0;
        } else {
            long timeDiff = System.currentTimeMillis() - lastTapTime;
            if (timeDiff < 800) {
                ++tapCount;
                if (tapCount >= 2 && tapCount < 4) {
                    lastTapTime = System.currentTimeMillis();
                } else if (tapCount == 4) {
                    Toast.makeText(getActivity(), "外部版本号是：8.0.1", Toast.LENGTH_SHORT).show();
                    lastTapTime = System.currentTimeMillis();
                    tapCount = 0;
                }
            } else {
                lastTapTime = System.currentTimeMillis();
                tapCount = 1;
            }
        }

        // Only one versionTapMessage is pending at a time; each tap pushes it 1000 ms further out.
        handler.removeMessages(versionTapMessage);
        handler.sendEmptyMessageDelayed(versionTapMessage, 1000);
    }

    // 按位标志：1 为 QQ 登录，2 为微信登录
    void updateButtonVisibility() {
        // Example: flags 1 hides only WeChat, 2 hides only QQ, 3 shows both and 0 hides both; the
        // containers are only ever hidden here, never shown again.
        int loginType = AppConfig.thirdLoginFlags;
        boolean noWeChat = (loginType & 2) != 2;
        if (noWeChat) {
            wechatContainer.setVisibility(View.GONE);
        }
        boolean noQQ = (loginType & 1) != 1;
        if (noQQ) {
            qqContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(int code) {
        this.dismissLoadingDialog();
        this.showMessage("登录失败：" + code);
    }

    @Override
    public void onRequestResult(BaseData<LoginData> result) {
        this.dismissLoadingDialog();
        // Stores the savedUsername and savedPassword pair that was sent, together with the uid
        // from the response, before the result is posted to BlendSdk and the activity closes.
        AccountManager.getInstance().saveLogin(savedUsername, savedPassword, result.getData().getUid());
        BlendSdk.getInstance().sendObjectMessage(BlendSdk.MSG_LOGIN_RESULT, result);
        getActivity().finish();
    }

    @Override
    public void setPresenter(RegisterView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String error) {
        this.dismissLoadingDialog();
        this.showMessage("登录失败：" + error);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // loginInfo comes from the hosting activity's intent extra and is passed to every
        // presenter.login call; it is null if the extra is absent.
        loginInfo = getActivity().getIntent().getParcelableExtra("sj_login_info");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {

        // Any click cancels a queued auto-login, so the user's choice wins over the delayed
        // attempt.
        handler.removeMessages(102);
        int id = view.getId();
        if (id == ResourceUtils.getResourceId(getActivity(), "fl_tosatver", "id")) {

            onVersionTap();

        } else if (id == ResourceUtils.getResourceId(getActivity(), "sjpulldown", "id")) {

            showAccountPopup(popupLayout);

        } else if (id == ResourceUtils.getResourceId(getActivity(), "useelogin", "id")) {

            // Sends the stored credentials, not the username field text, so typing a different
            // name does not change what is submitted.
            login(savedUsername, savedPassword);

        } else if (id == ResourceUtils.getResourceId(getActivity(), "imgBtn_QQ", "id")) {

            // platformLoginEnabled acts as a one-shot latch: the first platform tap clears it and
            // onResume sets it again, so repeated taps before the screen resumes are ignored.
            if (AppConfig.platformLoginEnabled) {
                sessionHelper.startPlatformLogin("qq", AppConfig.appId, AppConfig.appKey);
                lastPlatform = "qq";
                AppConfig.platformLoginEnabled = false;
            }

        } else if (id == ResourceUtils.getResourceId(getActivity(), "imgBtn_49", "id")) {

            if (registerFragment == null) {
                registerFragment = new RegisterFragment3();
            }

            showFragment(registerFragment, true);

        } else if (id == ResourceUtils.getResourceId(getActivity(), "imgBtn_wechat", "id")) {

            if (AppConfig.platformLoginEnabled) {
                sessionHelper.startPlatformLogin("wx", AppConfig.appId, AppConfig.appKey);
                lastPlatform = "wx";
                AppConfig.platformLoginEnabled = false;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(ResourceUtils.getResourceId(getActivity(), "sjfrg_login_no_pwd", "layout"), container, false);
        versionView = (FrameLayout) root.findViewById(ResourceUtils.getResourceId(getActivity(), "fl_tosatver", "id"));
        versionView.setOnClickListener(this);
        pulldownButton = (ImageView) root.findViewById(ResourceUtils.getResourceId(getActivity(), "sjpulldown", "id"));
        pulldownButton.setOnClickListener(this);
        popupLayout = (RelativeLayout) root.findViewById(ResourceUtils.getViewId(getActivity(), "pop"));
        qqContainer = (RelativeLayout) root.findViewById(ResourceUtils.getViewId(getActivity(), "rl_container_qq"));
        wechatContainer = (RelativeLayout) root.findViewById(ResourceUtils.getViewId(getActivity(), "rl_container_wechat"));
        usernameField = (EditText) root.findViewById(ResourceUtils.getResourceId(getActivity(), "usernamedt", "id"));
        loginButton = (Button) root.findViewById(ResourceUtils.getResourceId(getActivity(), "useelogin", "id"));
        loginButton.setOnClickListener(this);
        qqIcon = (ImageView) root.findViewById(ResourceUtils.getResourceId(getActivity(), "imgBtn_QQ", "id"));
        qqIcon.setOnClickListener(this);
        icon49 = (ImageView) root.findViewById(ResourceUtils.getResourceId(getActivity(), "imgBtn_49", "id"));
        icon49.setOnClickListener(this);
        wechatIcon = (ImageView) root.findViewById(ResourceUtils.getResourceId(getActivity(), "imgBtn_wechat", "id"));
        wechatIcon.setOnClickListener(this);
        // loadSavedAccounts needs usernameField and updateButtonVisibility needs both containers,
        // so both run after the view lookups above.
        this.loadSavedAccounts();
        this.updateButtonVisibility();
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onPause only removes the auto-login message and hides the dialog; the presenter is
        // stopped here, on destroy.
        this.presenter.onStop();
    }

    @Override
    public void onPause() {
        handler.removeMessages(102);
        super.onPause();
        this.dismissLoadingDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen re-arms the platform login latch that onClick cleared.
        AppConfig.platformLoginEnabled = true;
        // If pendingPlatformLogin was set, the last chosen platform is started again once and the
        // flag is cleared.
        if (AppConfig.pendingPlatformLogin) {
            sessionHelper.startPlatformLogin(lastPlatform, AppConfig.appId, AppConfig.appKey);
            AppConfig.pendingPlatformLogin = false;
        }
    }
}
