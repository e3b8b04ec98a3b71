/*
 * Password recovery screen with three stacked tabs: contact service, phone recovery and
 * security-question recovery. onCreateView inflates each tab, gives it an index and wires this
 * fragment as its click and submit listener. The radio group and onResume pick the mode, and
 * showMode passes it to every tab and sets the title. Tab submits go to the PhoneFindView that
 * setPresenter supplies, and results return through sendQuestions and showMessage.
 */
package com.galneza.module.account.ui;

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
import android.widget.Toast;

import com.galneza.config.SdkConfig;
import com.galneza.module.BaseFragment;
import com.galneza.module.account.contract.PhoneFindPresenter;
import com.galneza.module.account.contract.PhoneFindView;
import com.galneza.module.account.presenter.CodePresenter;
import com.galneza.module.recover.view.BaseRecoverView;
import com.galneza.module.recover.view.ContactListener;
import com.galneza.module.recover.view.ContactView;
import com.galneza.module.recover.view.PhonePwdListener;
import com.galneza.module.recover.view.PhonePwdView;
import com.galneza.module.recover.view.SecurityListener;
import com.galneza.module.recover.view.SecurityView;
import com.galneza.utils.CommonUtils;
import com.galneza.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is both the click handler for every tab and the listener for each tab's submit
 * callbacks, so each tab reports back here instead of holding its own handlers.
 */
public class FindPwdFragment extends BaseFragment implements View.OnClickListener,
        PhoneFindPresenter, ContactListener, PhonePwdListener, SecurityListener {

    /**
     * Each constant is the index given to one tab through setIndex and the value showMode passes
     * to every tab through showIndex.
     */
    static final int MODE_PHONE = 1;
    static final int MODE_SECURITY = 2;
    static final int MODE_CUSTOM = 3;
    SecurityView securityView;
    private FrameLayout flyContainer;
    private RadioGroup radioGroup;
    private TextView titleView;
    private ImageView backButton;
    private LinearLayout.LayoutParams layoutParams;
    /**
     * Filled in onCreateView in the order contact, phone, security; onClick offers clicks to the
     * tabs in that same order.
     */
    private List<BaseRecoverView> tabs = new ArrayList<>(3);
    /**
     * Null until setPresenter runs; onSubmit and onQuestionRequest call it without a null check.
     */
    private PhoneFindView phoneFindView;
    /**
     * The security tab is the default, so the first onResume shows it; FindPwdRadioListener
     * overwrites the value when the radio selection changes.
     */
    int mode = MODE_SECURITY;
    public FindPwdFragment() {
        // The presenter is never stored here; it is expected to deliver the PhoneFindView back
        // through setPresenter.
        CodePresenter codePresenter = new CodePresenter(this);
    }

    /**
     * Needs titleView from onCreateView, so it runs only after the view exists; a mode outside 1
     * to 3 still reaches every tab but leaves the title unchanged.
     */
    void showMode(int mode) {
        for (int i = 0; i < tabs.size(); i++) {
            BaseRecoverView view = tabs.get(i);
            view.showIndex(mode);
        }

        switch (mode) {
            case MODE_PHONE:
                titleView.setText("手机找回");
                break;
            case MODE_SECURITY:
                titleView.setText("密保找回");
                break;
            case MODE_CUSTOM:
                titleView.setText("在线客服");
                break;
        }
    }

    @Override
    public void onError(int error) {

    }

    @Override
    public void setPresenter(PhoneFindView presenter) {
        phoneFindView = presenter;
    }

    /**
     * After the toast, the back press closes the screen, so any message delivered here ends the
     * recovery flow.
     */
    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        getActivity().onBackPressed();
    }

    @Override
    public void onSubmitWithIndex(String name, int index, String answer, String newPassword) {

    }

    /**
     * Phone tab submit: the account name and phone go to the presenter with the activity as
     * context.
     */
    @Override
    public void onSubmit(String name, String phone) {
            phoneFindView.openByPhone(getActivity(), name, phone);
    }

    /**
     * Security tab submit: the account, chosen question, answer and new password go to the
     * presenter in one call.
     */
    @Override
    public void onSubmit(String name, String question, String answer, String newPassword) {
        phoneFindView.openByCustom(getActivity(), name, question, answer, newPassword);
    }

    /**
     * Delivers the questions requested by onQuestionRequest; securityView is only set once
     * onCreateView has run.
     */
    @Override
    public void sendQuestions(String account, List<String> questions) {
        securityView.showQuestions(account, questions);
    }

    @Override
    public void callService(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call; the
     * number is normalised by CommonUtils.formatPhone before the tel: URI is built.
     */
    @Override
    public void onCallPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        try {
            phone = CommonUtils.formatPhone(phone);
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);
        } catch (Exception e) {
            startActivity(intent);
        }
    }

    /**
     * CommonUtils.extractQq returns null when the input holds no usable id, which produces the
     * format-error toast; a valid id becomes a chat URI, and ActivityNotFoundException means no
     * installed app handles that scheme.
     */
    @Override
    public void onQqSelected(String qq) {
        String QQ = CommonUtils.extractQq(qq);
        if (QQ != null) {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + QQ;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(), "未安装QQ", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "QQ格式错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * First step of security recovery: asks the presenter for the account's questions, which
     * arrive later through sendQuestions.
     */
    @Override
    public void onQuestionRequest(String name) {
        phoneFindView.openByAccount(getActivity(), name);
    }

    /**
     * The back button is checked first and returns early; any other id goes to each tab in list
     * order until one handleClick returns true, so later tabs never see a click an earlier tab
     * claimed.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceUtils.getResId(getActivity(), "back", "id")) {
            getActivity().onBackPressed();
            return;
        }
        for (int i = 0; i < tabs.size(); i++) {
            BaseRecoverView tab = tabs.get(i);
            if (tab.handleClick(id)) {
                break;
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Layout, views and ids are resolved by name through ResourceUtils. All three tab roots are
     * added to the same FrameLayout and stacked, and the tabs must be created here before showMode
     * or sendQuestions can use them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getResId(getActivity(),
                "sjfrg_find_pwd", "layout"), container, false);
        flyContainer = (FrameLayout) view.findViewById(ResourceUtils.getResId(getActivity(),
                "fly_container", "id"));
        radioGroup = (RadioGroup) view.findViewById(ResourceUtils.getResId(getActivity(),
                "rbgp_reg", "id"));
        titleView = (TextView) view.findViewById(ResourceUtils.getResId(getActivity(),
                "tv_Title", "id"));
        backButton = (ImageView) view.findViewById(ResourceUtils.getResId(getActivity(),
                "back", "id"));
        // Radio changes set mode and call showMode, so the selected tab and title follow the
        // checked button.
        radioGroup.setOnCheckedChangeListener(new FindPwdRadioListener(this));
        ContactView contactView = new ContactView(getActivity(), SdkConfig.serviceQq,
                SdkConfig.servicePhone);
        contactView.inflate(inflater, container);
        contactView.setIndex(MODE_CUSTOM);
        PhonePwdView phonePwdView = new PhonePwdView(getActivity());
        phonePwdView.inflate(inflater, container);
        phonePwdView.setIndex(MODE_PHONE);
        securityView = new SecurityView(getActivity());
        securityView.inflate(inflater, container);
        securityView.setIndex(MODE_SECURITY);
        // Every tab fills the container.
        layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Add order sets the stacking order in the FrameLayout, with securityView added last and
        // so on top.
        flyContainer.addView(contactView.getRootView(), layoutParams);
        flyContainer.addView(phonePwdView.getRootView(), layoutParams);
        flyContainer.addView(securityView.getRootView(), layoutParams);
        contactView.setOnClickListener(this);
        contactView.setContactListener(this);
        phonePwdView.setOnClickListener(this);
        phonePwdView.setListener(this);
        securityView.setOnClickListener(this);
        securityView.setListener(this);
        backButton.setOnClickListener(this);
        // This order is the order onClick tries the tabs.
        tabs.add(contactView);
        tabs.add(phonePwdView);
        tabs.add(securityView);
        return view;
    }

    /**
     * Empties tabs so the destroyed fragment holds no tab views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        for (int i = 0; i < tabs.size(); i++) {
            tabs.clear();
        }
    }

    /**
     * Reapplies the stored mode on each resume, so the title and tabs match the last selection
     * after returning to the screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        showMode(mode);
    }
}
