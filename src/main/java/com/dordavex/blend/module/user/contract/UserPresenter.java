/*
 * Presenter type for the user screen; it adds nothing to StateListener.
 */
package com.dordavex.blend.module.user.contract;

import com.dordavex.blend.module.StateListener;

public interface UserPresenter extends StateListener{
}
