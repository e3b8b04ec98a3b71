/*
 * A checked exception of the fusion layer that wraps a cause or carries a message.
 */
package com.dordavex.rh.utils;

public class RHExcaption extends Exception {

	public RHExcaption(Throwable cause) {
		super(cause);
	}

	public RHExcaption(String message) {
		super(message);
	}
}
