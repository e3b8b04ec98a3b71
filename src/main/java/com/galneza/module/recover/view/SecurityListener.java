/*
 * Covers the security-question callbacks: submitting an answer and new password by question text
 * or index, and asking for an account's questions.
 */
package com.galneza.module.recover.view;

/**
 * 密保回调
 */
public interface SecurityListener {
    void onSubmit(String name, String question, String answer, String newPassword);
    void onSubmitWithIndex(String name, int index, String answer, String newPassword);
    void onQuestionRequest(String name);
}
