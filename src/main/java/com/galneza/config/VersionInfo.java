/*
 * Holds build constants whose values equal SdkConfig's APP_TAG_JBG, ARCH_BITS and
 * SDK_FULL_VERSION.
 */
package com.galneza.config;

public class VersionInfo {

    public static final String CHANNEL_TAG = "jbg";
    public static final String ARCH_BITS = "32";
    public static final String FULL_VERSION = "8.1.4.jbg";

    public static void logMessage(String message) {
    }
}
