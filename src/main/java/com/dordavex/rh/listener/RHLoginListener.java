/*
 * Receives the login result (user data or an int error code) and a map for goForGame.
 */
package com.dordavex.rh.listener;

import java.util.HashMap;

public interface RHLoginListener {
	void onSuccess(Object data);

	void fail(int code);

	void goForGame(HashMap<String, Object> message);
}
