/*
 * Login screen that picks credentials and logs in with them after a short delay. loadSavedAccount
 * chooses credentials in this order: a Base64 "user|password" pair on the clipboard, then the
 * first saved account, and otherwise a random registration. scheduleLogin posts a LoginTask on the
 * shared handler, and the presenter answers through onLoginSuccess, onLoginFail or onLoginError.
 * The helper classes in this package read and write the package-private fields directly: username,
 * password, accounts, accountPopup, pendingLogin, handler and the tap counters. SdkConfig flags
 * gate one-shot auto-login and third-party login.
 */
package com.galneza.module.account.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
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

import com.galneza.config.SdkConfig;
import com.galneza.data.FloatDao;
import com.galneza.data.FloatItemDao;
import com.galneza.data.LoginDao;
import com.galneza.data.RandRegDao;
import com.galneza.main.GameSdk;
import com.galneza.module.BaseFragment;
import com.galneza.module.account.AccountAdapter;
import com.galneza.module.account.contract.LoginCompletePresenter;
import com.galneza.module.account.contract.LoginCompleteView;
import com.galneza.module.account.presenter.RegisterPresenter;
import com.galneza.net.model.BaseData;
import com.dordavex.blend.common.LoginInfo;
import com.galneza.user.UserAccount;
import com.galneza.user.UserManager;
import com.galneza.utils.ClipboardUtil;
import com.galneza.utils.ResourceUtils;
import com.galneza.utils.ThirdPartyLogin;
import com.galneza.wight.LoadingDialog2;
import com.galneza.wight.LoadingDialogBuilder2;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Quick login screen with saved accounts and third-party login.
 */
public class LoginFragment3 extends BaseFragment implements View.OnClickListener, LoginCompletePresenter
{

    private FrameLayout verifyLayout;
    private Button quickLoginButton;
    private ThirdPartyLogin thirdPartyLogin;
    private String thirdPartyType;
    /**
     * Written by loadSavedAccount, onRandRegSuccess and the account listeners; it must be bound in
     * onCreateView before any of them run.
     */
    EditText usernameInput;
    private LoadingDialog2 loadingDialog;

    /**
     * Only setPresenter assigns this; the fragment passes itself to RegisterPresenter in the
     * constructor and keeps no reference to that object.
     */
    LoginCompleteView presenter;
    private RelativeLayout popupLayout;
    ListPopupWindow accountPopup;
    /**
     * The live list from UserManager; onRandRegSuccess appends to it so the popup shows a newly
     * registered account.
     */
    public List<UserAccount> accounts;
    private ImageView pullDownButton;
    private RelativeLayout qqContainer;
    private RelativeLayout wechatContainer;
    private ImageView qqButton;
    private ImageView wechatButton;
    private ImageView loginButton49;
    private LoginFragment4 fastLoginFragment;
    /**
     * Kept so LoginDialogCancelListener can remove the queued LoginTask from handler.
     */
    Runnable pendingLogin;
    String username = "";
    String password = "";

    /**
     * Set only when there is neither a clipboard account nor a saved account, which switches to
     * the random-register path.
     */
    private boolean noAccounts = false;
    LoginInfo loginInfo;
    /**
     * Must match the 8741 case in LoginHandler, which clears the tap counter.
     */
    private static final int MSG_RESET_CLICK = 8741;
    long lastClickTime;
    int clickCount;

  /**
   * A plain Handler bound to the looper of the constructing thread; LoginHandler handles messages
   * 102 and 8741.
   */
  Handler handler = new LoginHandler(this);


    /**
     * The fragment registers itself with a new RegisterPresenter; presenter stays null until
     * setPresenter is called.
     */
    public LoginFragment3() {
        new RegisterPresenter(this);
    }

    /**
     * Rebuilds the popup on every open, so its adapter always wraps the current accounts list.
     */
    private void showAccountPopup(View anchor)
    {


        // A still-visible popup is dismissed before the new one replaces it, so two modal popups
        // never stack.
        if (this.accountPopup != null && this.accountPopup.isShowing()) {
            this.accountPopup.dismiss();
            this.accountPopup = null;
        }

        this.accountPopup = new ListPopupWindow(this.getActivity());
        AccountAdapter adapter = new AccountAdapter(this.getActivity(),
                this.accounts, new AccountSelectListener(this));
        this.accountPopup.setAdapter(adapter);
        this.accountPopup.setAnchorView(anchor);
        this.accountPopup.setModal(true);
        this.accountPopup.setOnItemClickListener(new AccountItemClickListener(this));
        this.accountPopup.show();
    }




    /**
     * Clearing autoLoginEnabled makes resumeLogin a no-op afterwards, so an automatic login cannot
     * be queued again. Normal logins wait 1500 ms behind a cancelable dialog. In the noAccounts
     * case the wait is 50 ms and no new dialog is shown, because the non-cancelable one from
     * loadSavedAccount is already up.
     */
    void scheduleLogin(String username, String password)
    {
        SdkConfig.autoLoginEnabled = false;
        int delay = 1500;
        if (this.noAccounts) {
            delay = 50;
        } else {
            showLoadingDialog(true);
        }

        this.pendingLogin = new LoginTask(this, username, password);
        // Storing the runnable before posting lets the cancel listener remove exactly this task.
        this.handler.postDelayed(this.pendingLogin, (long) delay);
    }


    /**
     * The dialog is built once and then reused, so showCancel only takes effect on the first call;
     * later calls just show the existing instance again.
     */
    private void showLoadingDialog(boolean showCancel)
    {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogBuilder2(getActivity())
                    .setClickable(true)
                    .setMessage("登录中...")
                    .setShowCancelButton(showCancel)
                    .setStyle(ResourceUtils.getResourceId(getActivity(), "Sj_MyDialog", "style"))
                    .setListener(new LoginDialogCancelListener(this))
                    .build();
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        } else if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }


    /**
     * Runs from onCreateView after the views are bound. A valid clipboard pair wins over saved
     * accounts. With neither, a random registration is started and the auto-login is deferred to
     * onRandRegSuccess.
     */
    private void loadSavedAccount()
    {
        this.accounts = UserManager.getInstance().getAccounts();
        thirdPartyLogin = new ThirdPartyLogin(getActivity());
        boolean accountLoaded = false;

        try
        { //Load a local clipboard account
            String clipboardAccount = null;
            if (getActivity() != null) {
                if (!TextUtils.isEmpty(ClipboardUtil.getClipboardText(getActivity()))) {
                    // The clipboard text is Base64-decoded; text that is not valid Base64 throws
                    // and lands in the catch below.
                    clipboardAccount = new String(Base64.decode(ClipboardUtil.getClipboardText(getActivity()).toString(), Base64.NO_WRAP));
                }
            }

            if (!TextUtils.isEmpty(clipboardAccount))
            {
                // The pattern splits on a literal pipe; only the first two pieces are used, and
                // both must be non-empty after the check below.
                String[] parts = clipboardAccount.split("\\|");
                if (parts != null && parts.length > 1) {
                    if (!TextUtils.isEmpty(parts[0]) && !TextUtils.isEmpty(parts[1])) {

                        this.usernameInput.setText(parts[0].trim());
                        this.username = parts[0].trim();
                        this.password = parts[1].trim();
                        // The clipboard is cleared after a successful read, so the same pair is
                        // consumed only once.
                        ClipboardUtil.setClipboardText(getActivity(), "");
                        accountLoaded = true;
                    }
                }
            }
        } catch (Exception e)
        {
            // Any failure while reading the clipboard falls back to the saved accounts.
            accountLoaded = false;
        }

        if (!accountLoaded)
        {
            if (this.accounts != null && this.accounts.size() > 0)
            {

                // The + "" turns a null username into the text "null" instead of passing null to
                // setText.
                this.usernameInput.setText(this.accounts.get(0).username + "");
                this.username = this.accounts.get(0).username;
                this.password = this.accounts.get(0).password;
            }
            else
            {
                this.noAccounts = true;


                // No cancel button here, so the user cannot abort while randomRegister is running.
                showLoadingDialog(false);
                this.presenter.randomRegister(this.getActivity());
            }
        }

        // In the noAccounts case the auto-login is left to onRandRegSuccess, because there are no
        // credentials yet.
        if (!this.noAccounts)
        {
            resumeLogin();
        }

    }

    /**
     * One-shot auto-login: message 102 is posted after 100 ms and the flag is cleared.
     * LoginHandler then calls scheduleLogin only if both credentials are non-empty.
     */
    private void resumeLogin() {
        if (SdkConfig.autoLoginEnabled) {
            this.handler.sendEmptyMessageDelayed(102, 100);
            SdkConfig.autoLoginEnabled = false;
        }
    }





    /**
     * Package-visible so LoginDialogCancelListener can call it; the dialog is dismissed but kept
     * for reuse by showLoadingDialog.
     */
    final void hideLoadingDialog()
    {
        if (loadingDialog != null && loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
    }

    /**
     * Counts quick taps on the fl_tosatver view and shows the version toast on the fifth. Example
     * taps at 0, 300, 600, 900 and 1200 ms: the first starts the window with count 0, and the next
     * four raise the count to 1, 2, 3 and 4. From count 2 on, each tap restarts the 800 ms window.
     * At count 4 the toast shows and the count resets. A gap of 800 ms or more restarts the count
     * at 1.
     */
    private void countDebugTaps()
    {
        if (this.lastClickTime == 0L) {
            this.lastClickTime = System.currentTimeMillis();
            this.clickCount = 0;
        } else if (System.currentTimeMillis() - this.lastClickTime < 800L) {
            ++this.clickCount;
            if (this.clickCount >= 2 && this.clickCount < 4) {
                this.lastClickTime = System.currentTimeMillis();
            } else if (this.clickCount == 4) {
                Toast.makeText(this.getActivity(), "外部版本号是：8.1.4.jbg", Toast.LENGTH_SHORT).show();
                this.lastClickTime = System.currentTimeMillis();
                this.clickCount = 0;
            }
        } else {
            this.lastClickTime = System.currentTimeMillis();
            this.clickCount = 1;
        }

        // Each tap pushes the reset back by one second, so after a second without taps
        // LoginHandler zeroes both fields.
        this.handler.removeMessages(MSG_RESET_CLICK);
        this.handler.sendEmptyMessageDelayed(MSG_RESET_CLICK, 1000L);
    }


    @Override
    public void onLoginFail(int errorCode) {
        // The dialog is hidden before the toast so the user can retry at once; pendingLogin is
        // left as it is.
        hideLoadingDialog();

        Toast.makeText(this.getActivity(), "登录失败：" + errorCode,
                Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onRandRegSuccess(RandRegDao info)
    {
        // Both the username and the password must be present; otherwise the flow falls back to
        // LoginFragment4.
        if (info != null && !TextUtils.isEmpty(info.getPassword()) && !TextUtils.isEmpty(info.getUsername()))
        {
            this.username = info.getUsername();
            this.password = info.getPassword();
            this.usernameInput.setText(this.username);
            // The account is saved with a null token; onLoginSuccess saves it again with the
            // server token.
            UserManager.getInstance().saveLoginAccount(this.username, this.password, null);
            if (this.accounts != null)
            {
                this.accounts.add(new UserAccount(this.username, this.password, null));
            }

            // This only posts the auto-login when SdkConfig.autoLoginEnabled is still set.
            resumeLogin();
        } else
        {
            if (this.fastLoginFragment == null) {
                this.fastLoginFragment = new LoginFragment4();
            }

            this.replaceFragment(this.fastLoginFragment, true);
        }
    }

    @Override
    public void onLoginSuccess(BaseData<LoginDao> resultData)
    {
        hideLoadingDialog();
        // The credentials saved are the fragment fields from the moment of success, not the values
        // the LoginTask captured.
        UserManager.getInstance().saveLoginAccount(this.username, this.password, resultData.getData().getToken());
        FloatItemDao item = new FloatItemDao();
        item.setIconUrl("");
        // Any menu items in the server's float point are replaced by this single account entry
        // before the result is forwarded.
        item.setAction("zhanghu");
        item.setRedPoint(false);
        List<FloatItemDao> list = new ArrayList<>();
        list.add(item);

        FloatDao menu = resultData.getData().getFloatPoint();
        menu.setMenu(list);
        resultData.getData().setFloatPoint(menu);

        // GameSdk receives the modified result, and the host activity is then finished.
        GameSdk.getInstance().sendMessage(GameSdk.MSG_LOGIN_RESULT, resultData);
        finishActivity();

    }

    @Override
    public void setPresenter(LoginCompleteView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoginError(String error) {
        hideLoadingDialog();
        Toast.makeText(this.getActivity(), "登录失败：" + error,
                Toast.LENGTH_SHORT).show();

    }

    @Override
    public void showFastLogin() {
        // A single LoginFragment4 is cached and reused by every path that opens it.
        if (this.fastLoginFragment == null) {
            this.fastLoginFragment = new LoginFragment4();
        }

        this.replaceFragment(this.fastLoginFragment, true);
    }


    /**
     * Called unconditionally at the end of onCreateView, so the QQ and WeChat containers are
     * always hidden when the view is built.
     */
    void hideThirdPartyLogin() {
        this.wechatContainer.setVisibility(View.GONE);
        this.qqContainer.setVisibility(View.GONE);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // LoginTask passes this value to loginAfterRegister; it stays null until this callback has
        // run.
        loginInfo = getActivity().getIntent().getParcelableExtra("sj_login_info");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v)
    {
        // Any tap cancels a queued auto-login message; a LoginTask that is already posted is not
        // affected.
        handler.removeMessages(102);
        int id = v.getId();

        // This is a separate if, not part of the chain below, so the later id checks still run for
        // this view.
        if(id == ResourceUtils.getResourceId(getActivity(), "sjpulldown", "id"))
        {

            showAccountPopup(popupLayout);

        }

        if(id == ResourceUtils.getResourceId(getActivity(), "fl_tosatver", "id"))
        {

            countDebugTaps();

        }
        else if(id == ResourceUtils.getResourceId(getActivity(), "useelogin", "id"))
        {

            scheduleLogin(username, password);

        }
        else if(id == ResourceUtils.getResourceId(getActivity(), "imgBtn_QQ", "id"))
        {
            // thirdPartyLoginReady works as a latch that onResume sets again, so repeated taps
            // cannot start a second third-party login before the fragment resumes.
            if(SdkConfig.thirdPartyLoginReady) {

                this.thirdPartyLogin.login("qq", SdkConfig.appId, SdkConfig.channelCode);
                // Remembered so onResume can repeat the same provider's login after a logout.
                this.thirdPartyType = "qq";
                SdkConfig.thirdPartyLoginReady = false;
            }

        }
        else if(id == ResourceUtils.getResourceId(getActivity(), "imgBtn_49", "id"))
        {

            if (this.fastLoginFragment == null) {
                this.fastLoginFragment = new LoginFragment4();
            }
            replaceFragment(this.fastLoginFragment, true);

        }
        else if(id == ResourceUtils.getResourceId(getActivity(), "imgBtn_wechat", "id"))
        {
            if(SdkConfig.thirdPartyLoginReady) {
                this.thirdPartyLogin.login("wx", SdkConfig.appId, SdkConfig.channelCode);
                this.thirdPartyType = "wx";
                SdkConfig.thirdPartyLoginReady = false;
            }

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Every id is resolved by name through ResourceUtils, so the layouts must define these
        // names.
        View v = inflater.inflate(ResourceUtils.getResourceId(this.getActivity(), "sjfrg_login_no_pwd", "layout"), container,
                false);



        this.verifyLayout = v.findViewById(ResourceUtils.getResourceId(getActivity(),
                "fl_tosatver", "id"));
        verifyLayout.setOnClickListener(this);
        //pullDownButton
        this.pullDownButton = v.findViewById(ResourceUtils.getResourceId(
                getActivity(), "sjpulldown", "id"));
        this.pullDownButton.setOnClickListener(this);
        this.popupLayout = v.findViewById(ResourceUtils.getId(getActivity(), "pop"));
        this.qqContainer = v.findViewById(ResourceUtils.getId(getActivity(),
                "rl_container_qq"));
        this.wechatContainer = v.findViewById(ResourceUtils.getId(getActivity(),
                "rl_container_wechat"));

       this.usernameInput = v.findViewById(ResourceUtils.getResourceId(getActivity(),"usernamedt",
               "id"));
       quickLoginButton = v.findViewById(ResourceUtils.getResourceId(getActivity(),
               "useelogin", "id"));

       this.quickLoginButton.setOnClickListener(this);
        this.qqButton = v.findViewById(ResourceUtils.getResourceId(getActivity(), "imgBtn_QQ",
                "id"));
        this.qqButton.setOnClickListener(this);
        this.loginButton49 = v.findViewById(ResourceUtils.getResourceId(getActivity(), "imgBtn_49",
                "id"));
        this.loginButton49.setOnClickListener(this);
        this.wechatButton = v.findViewById(ResourceUtils.getResourceId(getActivity(),
                "imgBtn_wechat", "id"));
        this.wechatButton.setOnClickListener(this);
        // Must come after the views are bound, because loadSavedAccount writes usernameInput and
        // may show the dialog.
        this.loadSavedAccount();
        this.hideThirdPartyLogin();




        return v;
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // super.onDestroy runs first, then the presenter's subscriptions are dropped.
        presenter.unsubscribe();
    }


    @Override
    public void onPause()
    {
        // Stops a pending auto-login from firing while the fragment is paused.
        handler.removeMessages(102);
        super.onPause();
        hideLoadingDialog();
    }


    @Override
    public void onResume()
    {
        super.onResume();
        // Opens the third-party latch again each time the fragment becomes visible.
        SdkConfig.thirdPartyLoginReady = true;
        if(SdkConfig.loggedOut) {
            // When SdkConfig.loggedOut is set, the last chosen provider is logged in again and the
            // flag is cleared so this happens once.
            thirdPartyLogin.login(this.thirdPartyType, SdkConfig.appId, SdkConfig.channelCode);
            SdkConfig.loggedOut = false;
        }
    }

}
