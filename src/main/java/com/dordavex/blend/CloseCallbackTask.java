/*
 * Runnable that reports "close" to the SDK's login listener, reached through the ErrorToastTask's
 * owner, and does nothing when that listener is null.
 */
package com.dordavex.blend;

class CloseCallbackTask implements Runnable {

	final ErrorToastTask parent;

	CloseCallbackTask(ErrorToastTask task) {
		this.parent = task;
	}

	@Override
	public void run() {
		if (this.parent.owner.blend.loginListener != null) {
			this.parent.owner.blend.loginListener.onSuccess("close");
		}
	}
}
