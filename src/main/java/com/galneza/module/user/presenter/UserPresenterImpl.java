/*
 * Presenter that registers itself with its view on construction and does nothing when onSuccess or
 * onFailure is called.
 */
package com.galneza.module.user.presenter;

import com.galneza.module.user.contract.UserPresenter;
import com.galneza.module.user.contract.UserView;

public class UserPresenterImpl implements UserPresenter {
    UserView view;

    public UserPresenterImpl(UserView view) {
        this.view = view;
        view.setPresenter(this);

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure() {

    }
}
