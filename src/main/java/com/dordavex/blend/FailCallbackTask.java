/*
 * Runnable that reports "fail" to the SDK's init listener through the ErrorToastTask's owner, and
 * skips this when that listener is null.
 */
package com.dordavex.blend;

class FailCallbackTask implements Runnable {

	final ErrorToastTask parent;

	FailCallbackTask(ErrorToastTask task) {
		this.parent = task;
	}

	@Override
	public void run() {
		if (this.parent.owner.blend.initListener != null) {
			this.parent.owner.blend.initListener.fail("fail");
		}
	}
}
