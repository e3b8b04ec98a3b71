/*
 * A single onSuccess callback that takes no arguments.
 */
package com.galretec.sdk.intfase;

public interface OnRegiterSendCodeListenter {
    void onSuccess();
}
