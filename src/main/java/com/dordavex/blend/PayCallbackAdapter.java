/*
 * Bridges the RH pay callback for a PayTask3. Cancel, fail and success all send the same "close"
 * to the SDK's login listener, so neither the outcome nor the message is passed on. A null
 * listener is skipped.
 */
package com.dordavex.blend;

import com.dordavex.rh.listener.RHPayLisenter;

class PayCallbackAdapter implements RHPayLisenter {
	
	final PayTask3 parent;
	
	PayCallbackAdapter( PayTask3 task ) {
		this.parent = task;
	}
	
	public void cancle(String message) {
		if (this.parent.owner.blend.loginListener != null)
			this.parent.owner.blend.loginListener.onSuccess("close");
	}

	public void fail(String message) {
		if (this.parent.owner.blend.loginListener != null)
			this.parent.owner.blend.loginListener.onSuccess("close");
	}

	public void success(String message) {
		if (this.parent.owner.blend.loginListener != null)
			this.parent.owner.blend.loginListener.onSuccess("close");
	}
}
