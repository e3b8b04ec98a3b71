/*
 * Holds the SDK's process-wide settings and session state as static fields, so every caller reads
 * and writes the same values. The constant mode, status and level codes sit beside version values
 * and mutable login, token and server fields. saveConfig copies server init data into these
 * fields, and stores the exit-dialog image and page URLs in a private SharedPreferences file.
 * saveAccount fills the account map. clearParams empties only the login map, while resetState
 * empties all three maps and resets the ready and login flags.
 */
package com.dordavex.blend.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.dordavex.blend.api.dao.InitData;

import java.util.HashMap;
import java.util.Map;

public class AppConfig {

    /**
     * The mode, status and level codes are strings, so compare them with equals; == can fail for
     * strings built at run time.
     */
    public static final String modeNormal = "0";
    public static final String modeQq = "1";
    public static final String modeWeixin = "2";
    public static final String statusNone = "0";
    public static final String statusOn = "1";
    public static final String levelZero = "0";
    public static final String levelOne = "1";
    public static final String levelTwo = "2";
    public static final String levelThree = "3";
    public static final String timePrefKey = "com.game.time";
    public static final int sdkCode = 102;
    public static final String sdkVersion = "8.1";
    public static final String protocolVersion = "11";
    public static final String buildVersion = "8.0.1";
    public static String gameId = "";
    public static int retryCount = 0;
    public static String accessToken = "";
    public static String refreshToken = "";
    public static String openId = "";
    public static String payToken = "";
    public static boolean loggedIn = false;
    public static boolean initialized = false;
    public static boolean debugMode = false;
    public static boolean soundEnabled = true;
    public static boolean ready = true;
    public static boolean hasLoginResult = false;
    public static int errorCode = 0;
    public static boolean exitEnabled = false;
    public static boolean pauseFlag = false;
    public static boolean clickedFlag = false;
    public static String channelId = "";
    public static int appId = 0;
    public static String appKey = "";
    public static String serverId = "";
    public static String extra = "";
    public static String servicePhone = "";
    public static String serviceQq = "";
    public static String agreementUrl = "";
    public static String privacyUrl = "";
    public static boolean useVoucher = false;
    /**
     * Starts at 3 until saveConfig replaces it with a server value, or with 0 on the gs and
     * haiwai channels.
     */
    public static int thirdLoginFlags = 3;
    public static String exitImageUrl = null;
    public static String exitPageUrl = null;
    /**
     * These three maps are emptied by resetState; clearParams empties only loginParams.
     */
    public static Map<String, String> loginParams = new HashMap<>();
    public static Map<String, String> accountParams = new HashMap<>();
    public static Map<String, Object> credentials = new HashMap<>();
    public static String imeiHash = "";
    public static String defaultTimeStamp = "";
    public static String token = "";
    public static String encryptToken = "";
    public static boolean validate = false;
    public static boolean bundMobileEnabled = false;
    public static boolean forceEnabled = false;
    public static boolean switchingAccount = false;
    public static int loginType = 0;
    public static String clientKey = "";
    public static String SIGN_KEY = "";
    public static String secret = "";
    public static String verifyType = "";
    public static boolean autoLogin = false;
    public static boolean platformLoginEnabled = true;
    public static boolean pendingPlatformLogin = false;
    public static boolean confirmEnabled = false;
    public static boolean alwaysConfirm = false;
    public static boolean nameVerifyPending = false;
    public static boolean realNameRequired = false;
    public static boolean phoneBindPending = false;
    public static boolean validatorEnabled = false;

    public static void clearParams() {
        loginParams.clear();
    }

    /**
     * Sets hasLoginResult to true on every call, even when the exit data is null.
     */
    public static void saveConfig(Context context, InitData initData) {
        // The credentials map takes the user name and password from the init data and replaces any
        // earlier values under the same keys.
        credentials.put("userName", initData.getUserName());
        credentials.put("password", initData.getPassword());
        servicePhone = initData.getPhone();
        serviceQq = initData.getQq();
        hasLoginResult = true;
        agreementUrl = initData.getAgreement();
        privacyUrl = initData.getPrivacy();
        // The haiwai channel never uses vouchers, whatever the server voucher flag says.
        if ("haiwai".equals(ChannelConstants.channelName)) {
            useVoucher = false;
        } else {
            useVoucher = initData.isUseVoucher();
        }

        // With channelName fixed to "demochannel", neither channel test matches, so this build
        // takes the voucher and third-login values from the server data.
        if ("gs".equals(ChannelConstants.channelName)
                || "haiwai".equals(ChannelConstants.channelName)) {
            thirdLoginFlags = 0;
        } else {
            thirdLoginFlags = initData.getThirdShowState();
        }

        // When the server sends no exit data, the earlier exit URLs stay as they were and nothing
        // is written to preferences.
        if (initData.getExitData() != null) {
            exitImageUrl = initData.getExitData().getExitImg();
            exitPageUrl = initData.getExitData().getExitUrl();
            // The key names "exitImg" and "exitUrl" in the "saveExitDialogUrl" file must match
            // whatever later reads them back; apply writes to disk asynchronously and does not
            // report failure.
            SharedPreferences prefs = context.getSharedPreferences("saveExitDialogUrl", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("exitImg", AppConfig.exitImageUrl);
            editor.putString("exitUrl", AppConfig.exitPageUrl);
            editor.apply();
        }
    }

    /**
     * Each call overwrites the previous user, pwd and uid entries. A HashMap accepts null values,
     * so null arguments are stored as they are.
     */
    public static void saveAccount(String user, String pwd, String uid) {
        accountParams.put("user", user);
        accountParams.put("pwd", pwd);
        accountParams.put("uid", uid);
    }

    /**
     * Only the three maps and the ready and loggedIn flags are reset. Tokens, ids and the other
     * flags keep their values.
     */
    public static void resetState() {
        loginParams.clear();
        accountParams.clear();
        credentials.clear();
        ready = true;
        loggedIn = false;
    }
}
