/*
 * Tells the caller how channel init ended, Success or fail, with a message.
 */
package com.dordavex.rh.listener;

public interface RHInitLisener {
	void Success(String msg);

	void fail(String msg);
}
