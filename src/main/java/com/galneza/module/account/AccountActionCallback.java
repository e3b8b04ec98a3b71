/*
 * Callback telling a caller whether any saved accounts remain after deletion.
 */
package com.galneza.module.account;

public interface AccountActionCallback {
    /**
     * 之前账号的都删掉之后
     */
    void onEmpty();

    /**
     * 账号还有剩余之后
     */
    void onNonEmpty();
}
