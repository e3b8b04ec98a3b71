/*
 * Holds the SDK's shared settings as public static members. These include fixed constants for
 * payment channels, pay types, versions and status values, plus mutable session fields and maps
 * that other SDK classes read and write directly. saveUserInfo copies an init response into these
 * fields and saves the exit-dialog and H5 game URLs to SharedPreferences. resetState and
 * clearTempData empty the session maps. The static block fills channelToSjMap when the class
 * loads, and it can use the char-array constants because static initializers run in textual order.
 */
package com.galneza.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.galneza.data.CouponDao;
import com.galneza.data.InitDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SdkConfig {
	/**
	 * Channel names match by exact, case-sensitive text, so CHANNEL_NEWMOBILECARD and
	 * CHANNEL_YEEPAYGAMECARD keep their capitals to equal the keys "NewMobileCard" and
	 * "YeepayGameCard" in channelToSjMap.
	 */
	public static final String CHANNEL_49APP = "49app";
	public static final String CHANNEL_PLATFORM = "platform";
	public static final String CHANNEL_GIVE = "give";
	public static final String CHANNEL_GOOGLEWALLET = "googlewallet";
	public static final String CHANNEL_MOL = "mol";
	public static final String CHANNEL_19PAY = "19pay";
	public static final String CHANNEL_MO9 = "mo9";
	public static final String CHANNEL_163 = "163";
	public static final String CHANNEL_19PAY10086 = "19pay10086";
	public static final String CHANNEL_19PAYCHINAUNICOM = "19paychinaunicom";
	public static final String CHANNEL_19PAYCT = "19payct";
	public static final String CHANNEL_JUNNET = "junnet";
	public static final String CHANNEL_NEWMOBILECARD = "NewMobileCard";
	public static final String CHANNEL_QQ = "qq";
	public static final String CHANNEL_SNDA = "snda";
	public static final String CHANNEL_WANMEI = "wanmei";
	public static final String CHANNEL_YEEPAYGAMECARD = "YeepayGameCard";
	public static final String CHANNEL_49SP = "49sp";
	public static final String CHANNEL_OTHERPAY = "otherpay";
	public static final String CHANNEL_OTHERPAY1 = "otherpay1";
	public static final String CHANNEL_OTHERPAY2 = "otherpay2";
	public static final String CHANNEL_OTHERPAY3 = "otherpay3";
	public static final int PAY_TYPE_1 = 1;
	public static final int PAY_TYPE_2 = 2;
	public static final int PAY_TYPE_3 = 3;
	public static final int PAY_TYPE_4 = 4;
	public static final int CODE_10001 = 10001;
	public static final int CODE_10002 = 10002;
	public static final int TYPE_7 = 7;
	public static final int TYPE_4 = 4;
	public static final int TYPE_8 = 8;
	public static final String MODE_XIANDING = "xianding";
	public static final String MODE_TONGYONG = "tongyong";
	public static final int VERSION_CODE = 102;
	public static final String SDK_VERSION_NAME = "8.1";
	public static final String ARCH_BITS = "32";
	public static final String SDK_FULL_VERSION = "8.1.4.jbg";
	/**
	 * Status, flag and level values are strings rather than ints, so they must be compared with
	 * equals; == on strings tests identity, not text.
	 */
	public static final String STATUS_NONE = "0";
	public static final String STATUS_ONE = "1";
	public static final String STATUS_TWO = "2";
	public static final String FLAG_OFF = "0";
	public static final String FLAG_ON = "1";
	public static final String LEVEL_OFF = "0";
	public static final String LEVEL_ON = "1";
	public static final String LEVEL_TWO = "2";
	public static final String LEVEL_THREE = "3";
	public static final String GAME_TIME_PACKAGE = "com.game.time";
	public static final String APP_TAG_JBG = "jbg";
	public static final String APP_TAG_GS = "gs";
	public static final String APP_TAG_PELMETOR = "pelmetor";
	public static final String APP_TAG_JW2 = "jw2";
	public static String encryptToken = "";
	/**
	 * These are built with String.valueOf over char arrays, and the result equals the same text
	 * written as a literal. ALIPAY_QUICK_CAP and ALIPAY_QUICK_WAP_LOWER differ from ALIPAY_QUICK
	 * and ALIPAY_QUICK_WAP only in case, and only the latter two are keys in channelToSjMap, so a
	 * lookup with either of the former returns null.
	 */
	public static final String ALIPAY_PACKAGE = String.valueOf(new char[]{'a', 'l', 'i', 'p', 'a', 'y'});
	public static final String ALIPAY_QUICK = String.valueOf(new char[]{'a', 'l', 'i', 'p', 'a', 'y', 'Q', 'u', 'i', 'c', 'k'});
	public static final String ALIPAY_QUICK_CAP = String.valueOf(new char[]{'A', 'l', 'i', 'p', 'a', 'y', 'Q', 'u', 'i', 'c', 'k'});
	public static final String NEW_ALIPAY = String.valueOf(new char[]{'N', 'e', 'w', 'A', 'l', 'i', 'p', 'a', 'y'});
	public static final String ALIPAY_QUICK_WAP = String.valueOf(new char[]{'a', 'l', 'i', 'p', 'a', 'y', 'Q', 'u', 'i', 'c', 'k', 'W', 'a', 'p'});
	public static final String ALIPAY_QUICK_WAP_LOWER = String.valueOf(new char[]{'a', 'l', 'i', 'p', 'a', 'y', 'q', 'u', 'i', 'c', 'k', 'w', 'a', 'p'});
	public static final String WECHAT = String.valueOf(new char[]{'w', 'e', 'c', 'h', 'a', 't'});
	public static final String YEEPAY = String.valueOf(new char[]{'y', 'e', 'e', 'p', 'a', 'y'});
	public static final String YEEPAY_ONEKEY = String.valueOf(new char[]{'y', 'e', 'e', 'p', 'a', 'y', 'O', 'n', 'e', 'k', 'e', 'y'});
	public static final String YEEPAY_ONEKEY_DEPOSIT = String.valueOf(new char[]{'y', 'e', 'e', 'p', 'a', 'y', 'O', 'n', 'e', 'k', 'e', 'y', 'd', 'e', 'p', 'o', 's', 'i', 't'});
	/**
	 * Being public and static, these fields can be set from anywhere in the SDK; among them
	 * resetState restores only autoLoginEnabled and sdkInitialized.
	 */
	public static int appId = 0;
	public static String appKey = "";
	public static int buildNumber = 218;
	public static String expectedDigest = "YOUR_APP_KEY";
	public static int payAppId = 0;
	public static String payAppKey = "";
	public static String channelCode = "";
	public static String loginToken = "";
	public static String serverUrl = "";
	public static boolean sdkInitialized = false;
	public static boolean payInProgress = false;
	public static boolean loggedOut = false;
	public static String currentUserId = "";
	public static int loginCount = 0;
	public static String lastMessage = "";
	public static boolean thirdPartyLoginReady = true;
	public static boolean autoLoginEnabled = true;
	public static boolean showConfirmDialog = false;
	public static boolean initCompleted = false;
	public static int exitCount = 0;
	public static boolean needsRealName = false;
	public static boolean testMode = false;
	public static boolean needsPhoneBinding = false;
	public static String nickname = "";
	public static String avatarUrl = "";
	public static String phoneNumber = "";
	public static String emailAddress = "";
	public static String realName = "";
	public static String servicePhone = "";
	public static String serviceQq = "";
	public static String agreementUrl = "";
	public static String privacyUrl = "";
	public static boolean useVoucher = false;
	/**
	 * Stays 3 until saveUserInfo replaces it with initDao.getThirdShowState().
	 */
	public static int maxPromptTimes = 3;
	/**
	 * Stay null until an init response carries exit data; saveUserInfo then also saves them to
	 * preferences.
	 */
	public static String exitImageUrl = null;
	public static String exitPageUrl = null;
	public static String placeholderOrderId = "0000000000000000000";
	public static List<CouponDao> pendingTasks = new ArrayList<>();
	public static Map<String, String> tempData = new HashMap<>();
	/**
	 * Filled by putLoginParams under the keys user, pwd and uid, and emptied by resetState.
	 */
	public static Map<String, String> loginParams = new HashMap<>();
	/**
	 * saveUserInfo puts userName and password here; resetState empties it.
	 */
	public static Map<String, Object> userInfo = new HashMap<>();
	/**
	 * The reference is final, but the HashMap stays mutable. Several channels share a value: give
	 * and platform both map to sj_ptb, and the three Alipay keys all map to sj_zfb. Channels such
	 * as 49app, 19pay, mo9, 49sp and the otherpay ones have no entry, so get returns null for
	 * them.
	 */
	public static final Map<String, String> channelToSjMap = new HashMap<>(18);

	public SdkConfig() {
	}

	/**
	 * Empties only tempData, whereas resetState also clears loginParams and userInfo.
	 */
	public static void clearTempData() {
		tempData.clear();
	}

	/**
	 * initDao must be non-null, since its getters are called without a check; each call overwrites
	 * the values a previous call stored.
	 */
	public static void saveUserInfo(Context context, InitDao initDao) {
		userInfo.put("userName", initDao.getUserName());
		userInfo.put("password", initDao.getPassword());
		servicePhone = initDao.getPhone();
		serviceQq = initDao.getQq();
		initCompleted = true;
		agreementUrl = initDao.getAgreement();
		privacyUrl = initDao.getPrivacy();
		// appTag is a fixed literal that never equals APP_TAG_JBG, so the else branch always runs
		// and useVoucher takes initDao.isUseVoucher().
		String appTag = "haiwai";
		if (appTag.equals(APP_TAG_JBG)) {
			useVoucher = false;
		} else {
			useVoucher = initDao.isUseVoucher();
		}

		// Both equals calls compare different constants ("gs" and "haiwai" against "jbg"), so the
		// condition holds and maxPromptTimes always comes from getThirdShowState().
		if (!APP_TAG_GS.equals(APP_TAG_JBG) && !"haiwai".equals(APP_TAG_JBG)) {
			maxPromptTimes = initDao.getThirdShowState();
		} else {
			maxPromptTimes = 0;
		}

		// Without exit data, the exit URLs keep their earlier values and the saveExitDialogUrl
		// file is left untouched.
		if (initDao.getExitData() != null) {
			exitImageUrl = initDao.getExitData().getExitImg();
			exitPageUrl = initDao.getExitData().getExitUrl();
			// apply returns at once and writes in the background; the static fields above already
			// hold the new URLs before the write finishes.
			SharedPreferences sharedPreferences = context.getSharedPreferences("saveExitDialogUrl", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("exitImg", exitImageUrl);
			editor.putString("exitUrl", exitPageUrl);
			editor.apply();
		}

		// Unlike the exit block, this runs on every call, so the lru entry always follows the
		// latest init response.
		SharedPreferences sharedPreferences = context.getSharedPreferences("lru5h", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		String h5GameUrl = initDao.getH5GameUrl();
		editor.putString("lru", h5GameUrl);
		editor.apply();
	}

	/**
	 * Writing the same three keys again replaces the earlier values, so the map holds only the
	 * latest login.
	 */
	public static void putLoginParams(String userName, String password, String deviceId) {
		loginParams.put("user", userName);
		loginParams.put("pwd", password);
		loginParams.put("uid", deviceId);
	}

	/**
	 * Clears the three maps and resets two flags. Other static fields such as appKey and
	 * currentUserId keep their values.
	 */
	public static void resetState() {
		tempData.clear();
		loginParams.clear();
		userInfo.clear();
		autoLoginEnabled = true;
		sdkInitialized = false;
	}

	static {
		// All twenty keys are distinct, so no put overwrites another; the literal keys equal the
		// CHANNEL_ constants of the same text.
		channelToSjMap.put("163", "sj_yi");
		channelToSjMap.put("19pay10086", "sj_yd");
		channelToSjMap.put("19paychinaunicom", "sj_lt");
		channelToSjMap.put("19payct", "sj_dx");
		channelToSjMap.put(ALIPAY_QUICK, "sj_zfb");
		channelToSjMap.put(ALIPAY_QUICK_WAP, "sj_zfb");
		channelToSjMap.put("give", "sj_ptb");
		channelToSjMap.put("junnet", "sj_junka");
		channelToSjMap.put(NEW_ALIPAY, "sj_zfb");
		channelToSjMap.put("NewMobileCard", "sj_k");
		channelToSjMap.put("platform", "sj_ptb");
		channelToSjMap.put("qq", "sj_qqcz");
		channelToSjMap.put("snda", "sj_sd");
		channelToSjMap.put("wanmei", "sj_wmsj");
		channelToSjMap.put(WECHAT, "sj_wxzf");
		channelToSjMap.put("YeepayGameCard", "sj_dk");
		channelToSjMap.put(YEEPAY_ONEKEY, "sj_visa");
		channelToSjMap.put(YEEPAY_ONEKEY_DEPOSIT, "sj_yl");
		channelToSjMap.put("googlewallet", "sj_googlewallet");
		channelToSjMap.put("mol", "sj_mol");
	}
}
