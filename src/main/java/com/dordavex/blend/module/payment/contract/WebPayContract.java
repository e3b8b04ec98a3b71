package com.dordavex.blend.module.payment.contract;

import com.dordavex.blend.module.ResultListener;

/**
 * View side of the web pay screen; it receives its presenter through setPresenter.
 */
public interface WebPayContract extends ResultListener<WebPayPresenter> {
}
