/*
 * Reports IdentifyDialog outcomes: success after a positive server reply, or cancel.
 */
package com.dordavex.blend.wight;

public interface IdentifyListener {
	public void onSuccess(IdentifyDialog dlg);
	public void onCancel(IdentifyDialog dlg);
}
