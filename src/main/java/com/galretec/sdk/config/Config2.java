/*
 * Static mutable fields that any class can read or change at any time, with no synchronisation.
 * The values live only for the process and return to the defaults below on each start.
 */
package com.galretec.sdk.config;

import java.util.Date;

/**
 * SDK-wide settings and state, read and written by the platforms, the server API and the screens.
 */
public class Config2 {
    // Ids from the manifest meta-data HS_APPID, HS_CLIENTID, HS_CLIENTKEY, HS_AGENTGAME, HS_AGENTID
    public static String appId;
    public static String clientId;
    public static String clientKey;
    public static String agentGame;
    public static String agentId;
    public static String platformType = "";

    /**
     * These start as empty strings rather than null, so reading them before they are set gives "".
     */
    public static String sessionId = "";
    public static String errorMessage = "";

    // 1 once the fuseopen init has succeeded
    public static int initState = 0;
    // 1 when the server holds accounts of this device: login then offers them
    public static int userLogState = 0;
    // initial x / y of the float window
    public static int floatInitX = 0;
    public static int floatInitY = 200;
    // 0 until the first role upload
    public static int roleUploadState = 0;

    public static boolean loggedIn = false;
    public static boolean floatShown = true;
    public static boolean ysdkLoginReportPending = false;

    /**
     * Null until assigned.
     */
    public static Date lastRoleUploadDate;

    private static String payUrl;

    public static String getPayUrl() {
        return payUrl;
    }
}
