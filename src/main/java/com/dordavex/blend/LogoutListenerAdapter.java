/*
 * Forwards the RH logout callback to the SDK's userListener as onLogout with a fixed switch-user
 * message.
 */
package com.dordavex.blend;

import com.dordavex.rh.listener.RHLogoutLisenter;

class LogoutListenerAdapter implements RHLogoutLisenter {
	final BlendSdk sdk;

	LogoutListenerAdapter(BlendSdk sdk) {
		this.sdk = sdk;
	}

	public void logoutSuccess() {
		this.sdk.userListener.onLogout("切换用户");
	}
}
