/*
 * Password-recovery page that uses a security question. Tapping the question view with a non-empty
 * username does one of two things: for the same username it reopens the popup of questions already
 * loaded, and for a different one it calls onUsernameEntered. Questions enter the page only
 * through showQuestions, which records the username, refills the shared list and shows the popup.
 * Choosing a row copies its text into the question view and closes the popup. Submitting reads the
 * trimmed username, answer and password plus the question text and passes them to
 * onSecuritySubmit. inflate must run before any other call, since it finds the views and builds
 * the popup anchored to the question view.
 */
package com.dordavex.blend.module.recovery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dordavex.blend.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * "找回密码"中通过密保找回密码的页面
 */

public class FindPwdSecurityPage extends ViewPage {

    // 输入填写账户用户名
    private EditText usernameField;
    // 输入填写密保答案
    private EditText answerField;
    // 输入新密码
    private EditText passwordField;
    // 点击弹出密保问题列表
    TextView questionView;
    // 提交按钮
    private Button submitButton;
    // 对弹出列表的控制
    ListPopupWindow questionPopup;
    // 弹出列表的适配器
    ListAdapter questionAdapter;
    /**
     * When this is null, taps on submit and on the question view still report handled but do
     * nothing.
     */
    private SecurityPageListener listener;
    /**
     * The adapter and SecurityQuestionClickListener both index this one instance, so it is
     * refilled in place rather than reassigned.
     */
    List<String> questions = new ArrayList<String>();
    // 上次输入并请求过密保问题列表所用的用户名
    // 如果你输入的账户与该账户不符合则显示不出问题列表，否则显示密保问题列表
    private String lastUsername = "";

    public FindPwdSecurityPage(Context context) {
        super(context);
    }

    @Override
    public void inflate(LayoutInflater inflater, ViewGroup viewGroup) {
        rootView = (ViewGroup) inflater.inflate(ResourceUtils
                .getResId(viewGroup.getContext(),
                        "sjviewpage_find_pwd_security", "layout"), viewGroup, false);
        usernameField = (EditText) rootView.findViewById(ResourceUtils
                .getResId(viewGroup.getContext(), "et_userName_sec", "id"));
        questionView = (TextView) rootView.findViewById(ResourceUtils
                .getResId(viewGroup.getContext(), "tv_sec", "id"));
        answerField = (EditText) rootView.findViewById(ResourceUtils
                .getResId(viewGroup.getContext(), "et_sec_ans", "id"));
        passwordField = (EditText) rootView.findViewById(ResourceUtils
                .getResId(viewGroup.getContext(), "et_pwd_sec", "id"));
        submitButton = (Button) rootView.findViewById(ResourceUtils
                .getResId(viewGroup.getContext(), "btn_pwd_sec", "id"));
        // Runs after questionView is found, because the popup anchors to it.
        initPopup();
    }

    @Override
    public void setClickListener(View.OnClickListener listener) {
        submitButton.setOnClickListener(listener);
        questionView.setOnClickListener(listener);
    }

    public void setListener(SecurityPageListener listener) {
        this.listener = listener;
    }

    /**
     * Needs inflate to have run so that questionPopup exists. The caller's list is copied in, so
     * later edits to it do not reach the popup.
     */
    public void showQuestions(String username, List<String> questions) {
        // 显示密保问题列表
        lastUsername = username;
        // Clearing first replaces the previous user's questions instead of appending to them.
        this.questions.clear();
        this.questions.addAll(questions);
        questionAdapter = new ArrayAdapter<String>(context, ResourceUtils
                .getResId(context, "sjitem_list", "layout"), this.questions);
        questionPopup.setAdapter(questionAdapter);
        questionPopup.show();
    }

    @Override
    public boolean handleClick(int viewId) {
        boolean handled = true;
        if (viewId == ResourceUtils.getResId(context, "btn_pwd_sec", "id")) {
            if (listener != null) {
                String username = usernameField.getText().toString().trim();
                String answer = answerField.getText().toString().trim();
                String password = passwordField.getText().toString().trim();
                // The question text is not trimmed, and nothing here checks any field for
                // emptiness. If no question was picked, the text is whatever questionView already
                // shows.
                String question = questionView.getText().toString();
                listener.onSecuritySubmit(username, question, answer, password);
            }
        } else if (viewId == ResourceUtils.getResId(context, "tv_sec", "id")) {
            if (listener != null) {
                String username = usernameField.getText().toString().trim();
                if ("".equals(username)) {
                    Toast.makeText(context, "请输入正确账户", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // Example: lastUsername starts as "", so the first tap with "abc" requests
                    // questions. After showQuestions("abc", ...), a second tap with "abc" only
                    // reopens the popup, even if that list was empty.
                    if (questions.size() < 0 || !lastUsername.equals(username)) {
                        listener.onUsernameEntered(username);
                    } else {
                        questionPopup.show();
                    }
                }
            }
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void updateVisibility(int index) {
        super.updateVisibility(index);
    }

    /**
     * The null check turns repeat calls into no-ops. The modal popup takes touches and is
     * dismissed by a tap outside it.
     */
    public void initPopup() {
        if (questionPopup == null) {
            questionPopup = new ListPopupWindow(context);
            questionAdapter = new ArrayAdapter<String>(context, ResourceUtils
                    .getResId(context, "sjitem_list", "layout"), questions);
            questionPopup.setAdapter(questionAdapter);
            questionPopup.setAnchorView(questionView);
            questionPopup.setModal(true);
            questionPopup
                    .setOnItemClickListener(new SecurityQuestionClickListener(this));
        }
    }

}
