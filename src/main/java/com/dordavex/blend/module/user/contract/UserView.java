/*
 * View type for the user screen, a ResultListener typed on UserPresenter.
 */
package com.dordavex.blend.module.user.contract;

import com.dordavex.blend.module.ResultListener;

public interface UserView extends ResultListener<UserPresenter> {
}
