/*
 * Two callbacks: setEeitText with a string, and setOnDeletItem with a count and an account.
 */
package com.galretec.sdk.intfase;

public interface EditPopInterface {
    void setEeitText(String str);
    void setOnDeletItem(int count, String account);
}
