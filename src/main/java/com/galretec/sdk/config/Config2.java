package com.galretec.sdk.config;

import java.util.Date;

/**
 * SDK-wide settings and state, read and written by the platforms, the server API and the screens.
 */
public class Config2 {
    // Ids from the manifest meta-data HS_APPID, HS_CLIENTID, HS_CLIENTKEY, HS_AGENTGAME, HS_AGENTID
    public static String platformId;
    public static String channelId;
    public static String appKey;
    public static String gameId;
    public static String packageId;
    public static String platformType = "";

    public static String sessionId = "";
    public static String errorMessage = "";

    // 1 once the fuseopen init has succeeded
    public static int initState = 0;
    // 1 when the server holds accounts of this device: login then offers them
    public static int userLogState = 0;
    // initial x / y of the float window
    public static int loginState = 0;
    public static int successCode = 200;
    // 0 until the first role upload
    public static int timeoutSeconds = 0;

    // the logged-in flag
    public static boolean dataCleared = false;
    // whether the float window is shown
    public static boolean debugEnabled = true;
    // a YSDK login report is pending
    public static boolean sandboxEnabled = false;

    public static Date lastLoginDate;

    private static String payUrl;

    public static String getPayUrl() {
        return payUrl;
    }
}
