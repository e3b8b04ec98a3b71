/*
 * Tells the caller how an exit attempt ended, success or fail, with a message.
 */
package com.dordavex.rh.listener;

public interface RHExitListener {
	void success(String msg);

	void fail(String msg);
}
