/*
 * Presenter contract for the user page, adding nothing beyond PayCallback's methods.
 */
package com.galneza.module.user.contract;

import com.galneza.module.PayCallback;

public interface UserPresenter extends PayCallback {
}
