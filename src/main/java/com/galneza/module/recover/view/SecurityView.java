/*
 * Runs security-question recovery in two rounds. Tapping the question text asks the listener to
 * fetch questions for the typed account. The host answers through showQuestions, which refills the
 * shared list and opens a popup anchored on that text, and picking an item writes it into the
 * text. Submitting then sends the account, the chosen question, the answer and the new password to
 * the listener. inflate must run first, because it binds the views and creates the popup that
 * showQuestions and handleClick use.
 */
package com.galneza.module.recover.view;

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

import com.galneza.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class SecurityView extends BaseRecoverView {
    private EditText accountInput;
    private EditText answerInput;
    private EditText newPasswordInput;
    TextView securityQuestionText;
    private Button submitButton;
    private SecurityListener listener;
    ListAdapter adapter;
    ListPopupWindow popup;
    /**
     * Shared with the adapter and QuestionClickListener; it is cleared and refilled in place, so
     * their references stay valid.
     */
    List<String> questions = new ArrayList<>();

    /**
     * Names the account whose questions are loaded; it starts empty, so the first tap always
     * requests questions.
     */
    private String currentAccount = "";
    public SecurityView(Context context) {
        super(context);
    }

    @Override
    public void inflate(LayoutInflater inflater, ViewGroup container) {
        rootView = (ViewGroup) inflater.inflate(
                ResourceUtils.getResId(container.getContext(), "sjviewpage_find_pwd_security", "layout"),
                container,
                false
        );
        accountInput = (EditText)
                rootView.findViewById(ResourceUtils.getResId(container.getContext(), "et_userName_sec", "id"));
        securityQuestionText  = (TextView)
                rootView.findViewById(ResourceUtils.getResId(container.getContext(), "tv_sec", "id"));
        answerInput = (EditText)
                rootView.findViewById(ResourceUtils.getResId(container.getContext(), "et_sec_ans", "id"));
        newPasswordInput = (EditText)
                rootView.findViewById(ResourceUtils.getResId(container.getContext(), "et_pwd_sec", "id"));
        submitButton = (Button)
                rootView.findViewById(ResourceUtils.getResId(container.getContext(), "btn_pwd_sec", "id"));
        initPopup();
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        submitButton.setOnClickListener(listener);
        securityQuestionText.setOnClickListener(listener);
    }

    public void setListener(SecurityListener listener) {
        this.listener = listener;
    }

    /**
     * 显示账号对应的密保问题
     */
    public void showQuestions(String account, List<String> questions) {
        currentAccount = account;
        this.questions.clear();
        this.questions.addAll(questions);
        // A new adapter is built on each call, so the popup redraws from the refilled list.
        adapter = new ArrayAdapter<>(context,
                ResourceUtils.getResId(context, "sjitem_list", "layout"),
                this.questions);
        popup.setAdapter(adapter);
        popup.show();
    }

    @Override
    public boolean handleClick(int viewId) {
        boolean processed = false;
        if (viewId == ResourceUtils.getResId(context, "btn_pwd_sec", "id")) {
            // 用户提交密保以及新密码
            if (listener != null) {
                String account = accountInput.getText().toString().trim();
                String answer = answerInput.getText().toString().trim();
                String newPassword = newPasswordInput.getText().toString().trim();
                // Read as displayed, so submitting before picking a question sends whatever text
                // the layout starts with.
                String question = securityQuestionText.getText().toString();
                listener.onSubmit(account, question, answer, newPassword);
            }
            processed = true;
        } else if (viewId == ResourceUtils.getResId(context, "tv_sec", "id")) {
            if (listener != null) {
                String account = accountInput.getText().toString().trim();
                if ("".equals(account)) {
                    Toast.makeText(context, "请输入正确账户", Toast.LENGTH_SHORT).show();
                } else {
                    // 同一账户已有密保问题时直接显示，否则重新请求
                    if (questions.size() <= 0 || !currentAccount.equals(account)) {
                        listener.onQuestionRequest(account);
                    } else {
                        popup.show();
                    }
                }
            }
            processed = true;
        }
        return processed;
    }

    @Override
    public void showIndex(int index) {
        super.showIndex(index);
    }

    /**
     * Needs securityQuestionText already bound as the anchor, which is why inflate calls this
     * last; the popup is created only once per view object.
     */
    public void initPopup() {
        if (popup == null) {
            popup = new ListPopupWindow(context);
            this.adapter = new ArrayAdapter<String>(
                    context,
                    ResourceUtils.getResId(context,"sjitem_list", "layout"), questions
            );
            popup.setAdapter(adapter);
            popup.setAnchorView(securityQuestionText);
            // Modal, so a tap outside closes the popup instead of reaching the page.
            popup.setModal(true);
            // 设置监听器
            popup.setOnItemClickListener(new QuestionClickListener(this));
        }
    }
}
