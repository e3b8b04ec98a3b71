/*
 * Told how a payment ended: success, fail or cancle, each with a message.
 */
package com.dordavex.rh.listener;

public interface RHPayLisenter {
	void success(String msg);

	void fail(String msg);

	void cancle(String msg);
}
