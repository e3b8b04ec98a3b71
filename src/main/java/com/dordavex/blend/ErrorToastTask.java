/*
 * Runnable that shows a short toast with the message and its error code, then acts on the code.
 * Init failures notify the init listener and login failures the login listener, while pay failures
 * send "close". Any other code only shows the toast.
 */
package com.dordavex.blend;

import android.content.Context;
import android.widget.Toast;

class ErrorToastTask implements Runnable {

	final BlendCallbackImpl owner;
	final Context context;
	final String message;
	final int code;

	ErrorToastTask(BlendCallbackImpl owner, Context context, String message, int code) {
		this.owner = owner;
		this.context = context;
		this.message = message;
		this.code = code;
	}

	@Override
	public void run() {
		Toast.makeText(this.context, this.message + " 错误代码:" + this.code, Toast.LENGTH_SHORT).show();
		// Init and pay follow-ups are posted with runOnMainThread. The login case calls
		// notifyLoginError directly, and only when a login listener is set.
		switch (this.code) {
			case ResultCode.INIT_FAILED:
				this.owner.blend.runOnMainThread(new FailCallbackTask(this));
				break;
			case ResultCode.LOGIN_FAILED:
				if (this.owner.blend.loginListener != null) {
					this.owner.blend.notifyLoginError(this.message,
						this.owner.blend.loginListener);
				}
				break;
			case ResultCode.PAY_FAILED:
				this.owner.blend.runOnMainThread(new CloseCallbackTask(this));
				break;
		}
	}
}
