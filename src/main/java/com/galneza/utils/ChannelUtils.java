/*
 * Strips a channel's prefix up to its first underscore.
 */
package com.galneza.utils;

/**
 * Channel names.
 */
public class ChannelUtils {

	/** An "appbox_<id>" or "yxhz_<id>" channel is sent as its id. */
	public static String resolveAgent(String channel) {
		int index = channel.indexOf('_');
		// "a_b_c" gives "b_c"; a channel with no underscore is returned unchanged.
		return index < 0 ? channel : channel.substring(index + 1);
	}
}
