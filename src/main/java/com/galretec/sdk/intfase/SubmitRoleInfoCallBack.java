/*
 * Role submission outcome: submitSuccess with no data, or submitFail with an error string.
 */
package com.galretec.sdk.intfase;

public interface SubmitRoleInfoCallBack {
    void submitSuccess();
    void submitFail(String error);
}
