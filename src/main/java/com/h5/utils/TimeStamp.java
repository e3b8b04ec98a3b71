/*
 * Gives the current Unix time in whole seconds as a decimal string.
 */
package com.h5.utils;

public class TimeStamp {

	/** Seconds since the epoch. */
	public static String getTimeStampToString() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}
}
