/*
 * Turns an agent string into the channel sent on: "appbox_17" becomes "17", and any agent without
 * that prefix comes back unchanged.
 */
package com.dordavex.blend.utils;

/**
 * Channel names.
 */
public class ChannelUtils {

	/** An "appbox_<id>" agent is sent as its id. */
	public static String getChannel(String agent) {
		return agent.startsWith("appbox_") ? agent.substring("appbox_".length()) : agent;
	}
}
