/*
 * Holds the build's channel name, which AppConfig.saveConfig tests for channel-specific rules.
 */
package com.dordavex.blend.config;

public class ChannelConstants {

    public static final String channelName = "demochannel";
}
