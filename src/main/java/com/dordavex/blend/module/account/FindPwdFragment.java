/*
 * Hosts the password-recovery screen. Three pages (customer-service contact, phone reset and
 * security-question reset) are inflated into one frame, and a radio group picks which one is
 * visible. This fragment is the click and result listener for every page. It forwards usernames,
 * phone numbers and security answers to the presenter received through setPresenter, and turns the
 * service page's phone and QQ values into dial and chat intents. Clicks go to the back button
 * first, then to each page in turn until one handles them. The chosen mode lives in a field and is
 * reapplied on every resume.
 */
package com.dordavex.blend.module.account;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.module.BaseFragment;
import com.dordavex.blend.module.account.view.AccountPagePresenter;
import com.dordavex.blend.module.account.view.AccountPageView;
import com.dordavex.blend.module.account2.VerifyCodePresenter;
import com.dordavex.blend.module.recovery.ContactListener;
import com.dordavex.blend.module.recovery.ContactPage;
import com.dordavex.blend.module.recovery.FindPwdPhonePage;
import com.dordavex.blend.module.recovery.FindPwdSecurityPage;
import com.dordavex.blend.module.recovery.PhoneResetListener;
import com.dordavex.blend.module.recovery.SecurityPageListener;
import com.dordavex.blend.module.recovery.ViewPage;
import com.dordavex.blend.utils.ResourceUtils;
import com.dordavex.blend.utils.VersionUtils;

import java.util.ArrayList;
import java.util.List;

public class FindPwdFragment extends BaseFragment implements View.OnClickListener, AccountPagePresenter,ContactListener,PhoneResetListener,SecurityPageListener {
    private ImageView backButton;
    private FrameLayout container;
    private RadioGroup tabGroup;
    private TextView titleView;
    private AccountPageView presenter;
    private LinearLayout.LayoutParams childParams;
    private List<ViewPage> tabs = new ArrayList<>(3);
    FindPwdSecurityPage customTab;
    /**
     * Each page is given its mode through setIndex, and updateMode passes the chosen mode to every
     * page's updateVisibility. The three values must therefore stay distinct.
     */
    static final int MODE_PHONE = 1, MODE_SECURITY = 2, MODE_SERVICE = 3;
    int mode = MODE_PHONE;

    public FindPwdFragment() {
        // The VerifyCodePresenter is built with this fragment but not kept here. The presenter
        // field is assigned only through setPresenter, and the submit callbacks dereference it.
        new VerifyCodePresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(ResourceUtils.getResourceId(this.getActivity(), "sjfrg_find_pwd", "layout"), container, false);
        this.container = (FrameLayout) view.findViewById(ResourceUtils
                .getResourceId(this.getActivity(), "fly_container", "id"));
        this.tabGroup = (RadioGroup) view.findViewById(ResourceUtils.getResourceId(this.getActivity(), "rbgp_reg", "id"));
        titleView = (TextView) view.findViewById(ResourceUtils.getResourceId(this.getActivity(), "tv_Title", "id"));
        backButton = (ImageView) view.findViewById(ResourceUtils.getResourceId(this.getActivity(), "back", "id"));
        // The listener fires only when the user changes tabs. The initial page and title come from
        // onResume calling updateMode with the default MODE_PHONE.
        tabGroup.setOnCheckedChangeListener(new FindPwdCheckListener(this));
        final ContactPage customerServicePage = new ContactPage(this.getActivity(), AppConfig.serviceQq, AppConfig.servicePhone);
        customerServicePage.inflate(inflater, container);
        customerServicePage.setIndex(MODE_SERVICE);
        final FindPwdPhonePage phoneTab = new FindPwdPhonePage(this.getActivity());
        phoneTab.inflate(inflater, container);
        phoneTab.setIndex(MODE_PHONE);
        customTab = new FindPwdSecurityPage(this.getActivity());
        customTab.inflate(inflater, container);
        customTab.setIndex(MODE_SECURITY);
        childParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // All three root views are stacked in the same FrameLayout at full size, so only each
        // page's visibility decides which one the user sees.
        this.container.addView(customerServicePage.getRootView(), childParams);
        this.container.addView(phoneTab.getRootView(), childParams);
        this.container.addView(customTab.getRootView(), childParams);
        customerServicePage.setClickListener(this);
        customerServicePage.setListener(this);
        phoneTab.setClickListener(this);
        phoneTab.setResetListener(this);
        customTab.setClickListener(this);
        customTab.setListener(this);
        backButton.setOnClickListener(this);
        // The list order is service, phone, security. onClick offers each click to the pages in
        // this order and stops at the first one that reports it handled.
        this.tabs.add(customerServicePage);
        this.tabs.add(phoneTab);
        this.tabs.add(customTab);
        return view;
    }

    @Override
    public void setPresenter(AccountPageView p) {
        this.presenter = p;
    }

    @Override
    public void onFailure(int code) {

    }
    void updateMode(int m) {
        // Every page receives the same mode and sets its own visibility. The title follows the
        // mode, and an unknown value leaves the previous title in place.
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).updateVisibility(m);
        }
        switch (m) {
            case MODE_PHONE:
                this.titleView.setText("手机找回");
                break;
            case MODE_SECURITY:
                this.titleView.setText("密保找回");
                break;
            case MODE_SERVICE:
                this.titleView.setText("在线客服");
                break;

            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the stored mode so the right page and title appear after the view is created
        // and again when the user returns to this screen.
        updateMode(mode);
    }

    @Override
    public void onAccountSelected(String message) {
        this.showToast(message);
        // After the message is shown, the screen is left through the activity's normal back
        // handling, as the back button does.
        this.getActivity().onBackPressed();
    }

    @Override
    public void onSecurityVerify(String username, int q1, String answer1, String answer2) {

    }

    @Override
    public void onPhoneSubmit(String username, String phone) {
        // The username and phone from the phone page go straight to the presenter, which opens the
        // next step with this activity.
        presenter.openLoginWithAccount(this.getActivity(), username, phone);


    }

    @Override
    public void onSecuritySubmit(String username, String question, String answer, String newPassword) {
        presenter.openLoginWithCredentials(this.getActivity(), username, question, answer, newPassword);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back button is checked first. Any other ID goes to the pages, and a click that no
        // page handles is ignored.
        if (id == ResourceUtils.getResourceId(this.getActivity(), "back", "id")) {
            this.getActivity().onBackPressed();
        } else {
            for (int i = 0; i < tabs.size(); i++) {
                if (tabs.get(i).handleClick(id)) {
                    break;
                }
            }
        }
    }

    @Override
    public void onAccountsLoaded(String username, List<String> questions) {
        // Only the security page receives loaded questions, together with the username they belong
        // to.
        customTab.showQuestions(username, questions);
    }

    @Override
    public void onAccountRemoved(String message) {
        showToast(message);
    }

    @Override
    public void onCallPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in. It does not place the call.
        final Intent intent = new Intent(Intent.ACTION_DIAL);
        try {
            // The raw service phone text goes through VersionUtils.extractTelephoneNumber before
            // being appended to the "tel:" scheme.
            intent.setData(Uri.parse("tel:" + VersionUtils.extractTelephoneNumber(phone)));//这里加入电话号码
            startActivity(intent);
        } catch (Exception e) {
            startActivity(intent);
        }
    }

    @Override
    public void onQqNumber(String qq) {
        final String id = VersionUtils.extractQqNumber(qq);
        // A null result from extractQqNumber means the configured value could not be read as a QQ
        // number, so only an error toast is shown.
        if (id != null) {
            final String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + id;
            try {
                // If no installed app handles this URL, startActivity throws
                // ActivityNotFoundException, and the toast reports that QQ is not installed.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                showToast("未安装QQ");
            }
        } else {
            showToast("QQ格式错误");
        }

    }

    @Override
    public void onUsernameEntered(String username) {
        // A username entered on any page is forwarded with this activity to presenter.openLogin.
        presenter.openLogin(this.getActivity(), username);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the page references when the fragment is destroyed. A later onCreateView
        // appends freshly built pages.
        for (int i = 0; i < tabs.size(); i++) {
            tabs.clear();
        }
    }
}
