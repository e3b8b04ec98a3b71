/*
 * Presenter for the web pay screen; WebPayFragment calls only its onStart and onStop.
 */
package com.dordavex.blend.module.payment.contract;

import com.dordavex.blend.module.StateListener;

public interface WebPayPresenter extends StateListener {
}
