/*
 * Rx observer that writes each emitted item, cast to String, to Logger.log and each error message
 * to Logger.error; completion is ignored.
 */
package com.dordavex.blend.core;

import com.dordavex.blend.utils.Logger;

import rx.Observer;

final class LogObserver implements Observer {

	@Override
	public void onCompleted() {
	}

	@Override
	public void onError(Throwable e) {
		Logger.error(e.getMessage());
	}

	@Override
	public void onNext(Object t) {
		showLog((String)t);
	}
	
	public void showLog(String msg){
		Logger.log(msg);
	}


}
