/*
 * View contract for the user page; setPresenter comes from ResultCallback typed with
 * UserPresenter.
 */
package com.galneza.module.user.contract;

import com.galneza.module.ResultCallback;

public interface UserView extends ResultCallback<UserPresenter> {
}
