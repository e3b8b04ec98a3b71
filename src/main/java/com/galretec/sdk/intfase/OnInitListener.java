/*
 * Init outcome: Success or error, each with a message string.
 */
package com.galretec.sdk.intfase;

public interface OnInitListener {
    void Success(String msg);
    void error(String msg);
}
