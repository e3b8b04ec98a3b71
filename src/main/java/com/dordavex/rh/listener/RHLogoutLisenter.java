/*
 * Told when the player has logged out of the channel.
 */
package com.dordavex.rh.listener;

public interface RHLogoutLisenter {
	void logoutSuccess();
}
