/*
 * Presenter for the user view that registers itself with the view while it is being constructed;
 * onStart and onStop do nothing.
 */
package com.dordavex.blend.module.user.presenter;

import com.dordavex.blend.module.user.contract.UserPresenter;
import com.dordavex.blend.module.user.contract.UserView;

public class UserPresenterImpl implements UserPresenter {
    UserView view;

    public UserPresenterImpl(UserView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

}
