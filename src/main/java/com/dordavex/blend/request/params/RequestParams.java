/*
 * Builds the key-value maps that become request parameters for account, device, role and payment
 * requests. Each public static method creates a fresh HashMap, fills it from its arguments or from
 * a PaymentInfo, and returns it. Nothing is cached, so the only shared state is the DEVICE_TYPE
 * constant. The login, registration, password and token methods start from deviceParams, which
 * reads device fields through DeviceInfo2, then add or overwrite keys, so the later put wins. Most
 * maps carry appId, device, a millisecond requestId and often a fixed "version" of "8.1". Many
 * values are turned into strings by appending "", which makes a null argument the text "null".
 */
package com.dordavex.blend.request.params;

import android.content.Context;
import android.text.TextUtils;

import com.dordavex.blend.common.PaymentInfo;
import com.dordavex.blend.utils.DeviceInfo2;
import com.dordavex.blend.utils.VersionUtils;

import java.util.HashMap;

/**
 * requestParams是对所有请求参数的封装:
 * 基本参数、支付参数、订单参数..............
 * 请求参数封装成HashMap类格式
 * 
 * 多数请求会以当前时间生成requestId号。
 */
public class RequestParams
{
	/**
	 * 设备类型
	 */
	private static final String DEVICE_TYPE = "2";

	/**
	 * 基本参数
	 * 
	 * @param appId
	 * @return
	 */
	public static HashMap<String, Object> baseParams(int appId)
	{
		// Smallest common shape: appId as decimal text (appId 1001 becomes "1001"), the fixed
		// device type, a requestId and the fixed version "8.1". No device data is read, so no
		// Context is needed.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appId + "");
		params.put("device", DEVICE_TYPE);
		// requestId is the wall-clock time in milliseconds as text, taken when this line runs. Two
		// maps built in the same millisecond therefore get the same id.
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", "8.1");
		return params;
	}

	/**
	 * 支付参数
	 * 
	 * @param appId
	 * @param paymentInfo
	 * @return
	 */
	public static HashMap<String, Object> paymentParams(int appId,
			PaymentInfo paymentInfo)
	{
		// Copies PaymentInfo getter results without converting them, so each value keeps whatever
		// type and nullness the getter returns. Only appId and requestId are turned into text
		// here; the agent is sent under "ver" and the role name under "gamename".
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appId + "");
		params.put("ver", paymentInfo.getAgent());
		params.put("billno", paymentInfo.getBillNo());
		params.put("uid", paymentInfo.getUid());
		params.put("amount", paymentInfo.getAmount());
		params.put("serverId", paymentInfo.getServerId());
		params.put("subject", paymentInfo.getSubject());
		params.put("orderType", paymentInfo.getOrderType());
		// The key here is "extraInfo" with a capital I, while orderParams and paymentOrderParams
		// use "extrainfo". HashMap keys are case sensitive, so the two spellings reach the
		// receiver as different parameters.
		params.put("extraInfo", paymentInfo.getExtraInfo());
		params.put("isTest", paymentInfo.getIsTest());
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("device", DEVICE_TYPE);
		params.put("gamename", paymentInfo.getRolename());
		params.put("rolelevel", paymentInfo.getLevel());
		params.put("gameuid", paymentInfo.getGameuid());
		params.put("roleid", paymentInfo.getRoleid());
		params.put("productname", paymentInfo.getProductname());
		params.put("version", "8.1");

		return params;
	}

	/**
	 * 订单参数
	 * 
	 * @param appId
	 * @param ver
	 * @param billNo
	 * @param subject
	 * @param extraInfo
	 * @return
	 */
	public static HashMap<String, Object> orderParams(int appId, String ver,
			String billNo, String uid, String subject, String extraInfo,
			String amount, String serverId, String orderType, String isTest,
			String gamename, String rolelevel, String gameuid, String roleid,
			String productname)
	{
		// The arguments up to isTest are appended to "", so a null String becomes the text "null"
		// rather than a missing value. The five role and product fields from gamename onward are
		// stored as passed and may stay null.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("ver", ver + "");
		params.put("appId", appId + "");
		params.put("billno", billNo + "");
		params.put("uid", uid + "");
		params.put("subject", subject + "");
		// Lowercase "extrainfo" key, unlike the "extraInfo" used by paymentParams,
		// orderSubmitParams and orderReportParams.
		params.put("extrainfo", extraInfo + "");
		params.put("orderType", orderType + "");
		params.put("amount", amount + "");
		params.put("serverId", serverId + "");
		params.put("isTest", isTest + "");
		params.put("device", DEVICE_TYPE);
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("gamename", gamename);
		params.put("rolelevel", rolelevel);
		params.put("gameuid", gameuid);
		params.put("roleid", roleid);
		params.put("productname", productname);
		params.put("version", "8.1");
		return params;
	}

	/**
	 * 设备参数
	 */
	private static HashMap<String, Object> deviceParams(Context context)
	{
		// Private base for the account requests. It builds a new DeviceInfo2 from the context on
		// every call and copies its fields into a fresh map, which callers then extend or
		// overwrite.
		HashMap<String, Object> params = new HashMap<String, Object>();
		final DeviceInfo2 deviceInfo = new DeviceInfo2(context);
		params.put("udid", deviceInfo.getUdid() + "");
		params.put("imeiId", deviceInfo.getImei() + "");
		params.put("systemId", deviceInfo.getSystemId() + "");
		// The serial id gets its own check so that a null or empty value becomes "" rather than
		// the text concatenation would produce. For example, a null serial gives serialId "",
		// while a null imei gives imeiId "null".
		if (TextUtils.isEmpty(deviceInfo.getSerialId()))
		{
			params.put("serialId", "");
		} else
		{
			params.put("serialId", deviceInfo.getSerialId() + "");
		}
		params.put("mobile", deviceInfo.getMobile() + "");
		params.put("systemInfo", deviceInfo.getSystemInfo() + "");

		// mac, netinfo and screen are stored without concatenation, so they keep the getter's own
		// value, null included.
		params.put("mac", deviceInfo.getMac());
		params.put("netinfo", deviceInfo.getNetInfo());
		params.put("screen", deviceInfo.getScreen());
		return params;
	}

	/**
	 * 用户参数 ： 用于检测用户名是否存在
	 */
	public static HashMap<String, Object> userParams(Context context,
			int appId, String userName)
	{
		// Sends only the base fields plus the user name to check. It does not call deviceParams,
		// so no device fields are included.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appId + "");
		params.put("device", DEVICE_TYPE);
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", "8.1");
		params.put("userName", userName);

		return params;
	}

	/**
	 * 自动注册参数
	 * 
	 * @param context
	 * @param appId
	 * @param ver
	 * @param isAutoReg
	 * @return
	 */
	public static HashMap<String, Object> autoRegisterParams(Context context,
			int appId, String ver, int isAutoReg)
	{
		// Starts from the device map and then adds the registration fields. Because put replaces
		// an existing key, any key set below overrides a device value of the same name.
		HashMap<String, Object> params = deviceParams(context);
		// gVersion is the app's own version name from VersionUtils, sent next to the fixed
		// "version" value "8.1".
		String gVersion = VersionUtils.getVersionName(context);

		params.put("appId", appId + "");
		params.put("ver", ver + "");
		// The int flag becomes text, so 1 is sent as "1".
		params.put("isAutoReg", isAutoReg + "");
		params.put("device", DEVICE_TYPE);
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", "8.1");
		params.put("gVersion", gVersion);

		return params;
	}

	/**
	 * 获取验证码参数
	 * 
	 * @param context
	 * @param appId
	 * @param mobile
	 * @param ver
	 * @return
	 */
	public static HashMap<String, Object> mobileParams(Context context,
			int appId, String mobile, String ver)
	{
		// Reads only udid and systemInfo from DeviceInfo2 rather than the full deviceParams set.
		// The mobile number is the caller's argument and is stored as passed.
		HashMap<String, Object> params = new HashMap<String, Object>();
		DeviceInfo2 deviceInfo = new DeviceInfo2(context);

		params.put("udid", deviceInfo.getUdid() + "");
		params.put("systemInfo", deviceInfo.getSystemInfo() + "");
		params.put("appId", appId + "");
		params.put("ver", ver + "");
		params.put("device", DEVICE_TYPE);
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", "8.1");
		params.put("mobile", mobile);
		return params;
	}

	/**
	 * 登录参数
	 * 
	 * @param context
	 * @param appId
	 * @param userName
	 * @param password
	 * @param ver
	 * @return
	 */
	public static HashMap<String, Object> loginParams(Context context,
			int appId, String userName, String password, String ver)
	{
		// Device map plus gVersion, as in autoRegisterParams. Here ver is stored as passed,
		// without appending "", so a null ver stays null in the map.
		HashMap<String, Object> params = deviceParams(context);
		String gVersion = VersionUtils.getVersionName(context);

		params.put("appId", appId + "");
		params.put("ver", ver);
		params.put("device", DEVICE_TYPE);
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", "8.1");
		params.put("gVersion", gVersion);
		// The user name and password go in after the device fields and are stored unchanged.
		params.put("userName", userName);
		params.put("password", password);
		return params;
	}

	/**
	 * token登录参数
	 * 
	 * @param context
	 * @param appId
	 * @param userName
	 * @param uid
	 * @param loginToken
	 * @param ver
	 * @return
	 */
	public static HashMap<String, Object> tokenLoginParams(Context context,
			int appId, String userName, String uid, String loginToken, String ver)
	{
		// Same device base and gVersion as loginParams, but the user is identified by uid and
		// loginToken instead of a password.
		HashMap<String, Object> params = deviceParams(context);
		String gVersion = VersionUtils.getVersionName(context);

		params.put("appId", appId + "");
		params.put("ver", ver + "");
		params.put("device", DEVICE_TYPE);
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", "8.1");
		params.put("gVersion", gVersion);
		params.put("userName", userName);
		params.put("uid", uid);
		params.put("loginToken", loginToken);
		return params;
	}

	/**
	 * 角色上报参数
	 * 
	 * @param context
	 * @param appId
	 * @param uid
	 * @param ver
	 * @param sceneId
	 * @param roleId
	 * @param roleName
	 * @param roleLevel
	 * @param serverId
	 * @param serverName
	 * @param balance
	 * @param vip
	 * @param partyName
	 * @return
	 */
	public static HashMap<String, Object> reportRoleParams(Context context,
			int appId, String uid, String ver, String sceneId, String roleId,
			String roleName, String roleLevel, String serverId,
			String serverName, String balance, String vip, String partyName)
	{
		// The role report map carries no requestId and only udid from the device. Every role field
		// is appended to "", so null arguments appear as "null". Key spelling varies: "roleId" and
		// "roleName", but "rolelevel", "servername" and "partyname".
		HashMap<String, Object> params = new HashMap<String, Object>();
		DeviceInfo2 deviceInfo = new DeviceInfo2(context);

		params.put("uid", uid + "");
		params.put("ver", ver + "");
		params.put("udid", deviceInfo.getUdid() + "");
		params.put("appId", appId + "");
		params.put("sceneId", sceneId + "");
		params.put("roleId", roleId + "");
		params.put("roleName", roleName + "");
		params.put("rolelevel", roleLevel + "");
		params.put("serverId", serverId + "");
		params.put("servername", serverName + "");
		params.put("balance", balance + "");
		params.put("vip", vip + "");
		params.put("partyname", partyName + "");
		params.put("device", DEVICE_TYPE);
		params.put("version", "8.1");

		return params;
	}

	/**
	 * 进行token登录的参数
	 * 
	 * @param context
	 * @param appId
	 * @param ver
	 * @param refresh_token
	 * @param applyId
	 * @param openId
	 * @param udid
	 * @param nickname
	 * @param login_type
	 * @return
	 */
	public static HashMap<String, Object> refreshTokenParams(Context context,
			int appId, String ver, String refresh_token, String applyId,
			String openId, String udid, String nickname, int login_type)
	{
		// Built on the device map, then several of its keys are overwritten. The final map holds
		// the caller's udid and the literal "1" for imeiId and mac instead of the device values.
		HashMap<String, Object> params = null;
		params = deviceParams(context);
		// serialId is removed from the device map, so this request carries no serialId key at all.
		params.remove("serialId");
		params.put("appId", appId + "");
		params.put("ver", ver);
		params.put("device", DEVICE_TYPE);
		params.put("requestId", System.currentTimeMillis() + "");
		// version is first set to "8.1" and later replaced by "1"; the later put decides the value
		// that is sent. device is also put twice with the same value.
		params.put("version", "8.1");
		params.put("udid", udid);
		params.put("device", DEVICE_TYPE);
		params.put("imeiId", "1");
		params.put("refreshToken", refresh_token);
		params.put("applyid", applyId);
		params.put("openid", openId);
		// login_type is converted with String.valueOf, so 2 becomes "2".
		params.put("logintype", String.valueOf(login_type));
		// idfa, deviceinfo, iscrack, rolelevel, useragent and idfv are all fixed to "1" here. They
		// are not read from the device or from the arguments.
		params.put("idfa", "1");
		params.put("mac", "1");
		params.put("deviceinfo", "1");
		params.put("iscrack", "1");
		params.put("rolelevel", "1");
		params.put("version", "1");
		params.put("useragent", "1");
		params.put("idfv", "1");
		params.put("nickname",nickname);
		return params;
	}

	/**
	 * 验证码校验参数
	 * @param context
	 * @param uid
	 * @param code
	 * @param mobile
	 * @param appId
	 * @return
	 */
	public static HashMap<String,Object> verifyCodeParams(Context context,String uid,String code,String mobile,int appId)
	{
		// appId is boxed and stored as an Integer, not as text like most maps here. Code that
		// serialises the map must accept a non-String value. No version key is set.
		HashMap<String,Object>paramap=new HashMap<>();
		paramap.put("uid", uid);
		paramap.put("code", code);
		paramap.put("mobile", mobile);
		paramap.put("requestId", System.currentTimeMillis()+"");
		paramap.put("appId", appId);
		paramap.put("device", DEVICE_TYPE);
		return paramap;
	}

	/**
	 * 实名认证参数
	 * @param context
	 * @param appId
	 * @param ver
	 * @param uid
	 * @param trueName
	 * @param idCard
	 * @return
	 */
	public static HashMap<String,Object> realNameParams(Context context,String appId,String ver,String uid,String trueName,String idCard)
	{
		// appId arrives as a String and is stored unchanged. udid is the only value read from
		// DeviceInfo2.
		HashMap<String,Object>paramap=new HashMap<>();
		DeviceInfo2 deviceInfo=new DeviceInfo2(context);
		paramap.put("uid", uid);
		paramap.put("truename", trueName);
		paramap.put("idcard", idCard);
		paramap.put("udid", deviceInfo.getUdid()+"");
		paramap.put("requestId", System.currentTimeMillis()+"");
		paramap.put("device", DEVICE_TYPE);
		paramap.put("ver", ver);
		// version here is the app's version name from VersionUtils, not the fixed "8.1" used by
		// most other maps.
		paramap.put("version", VersionUtils.getVersionName(context));
		paramap.put("appId", appId);
		return paramap;
	}
	
	/**
	 * 游戏支付请求参数
	 * @param paymentInfo 支付信息类
	 * @return
	 */
	public static HashMap<String,Object> paymentOrderParams(PaymentInfo paymentInfo)
	{
		// Unlike paymentParams, this reads appId from PaymentInfo itself and turns most getter
		// results into text with "" + value. isTest and the role and product fields are copied
		// without conversion.
		HashMap<String,Object> paramap=new HashMap<>();
		paramap.put("ver", ""+paymentInfo.getAgent());
		paramap.put("appId",""+ paymentInfo.getAppId());
		paramap.put("billno", ""+paymentInfo.getBillNo());
		paramap.put("uid", ""+paymentInfo.getUid());
		paramap.put("subject", ""+paymentInfo.getSubject());
		paramap.put("extrainfo", ""+paymentInfo.getExtraInfo());
		paramap.put("orderType", ""+paymentInfo.getOrderType());
		paramap.put("amount", ""+paymentInfo.getAmount());
		paramap.put("serverId", ""+paymentInfo.getServerId());
		paramap.put("isTest", paymentInfo.getIsTest());
		paramap.put("device", DEVICE_TYPE);
		paramap.put("requestId", System.currentTimeMillis()+"");
		paramap.put("gamename", paymentInfo.getRolename());
		paramap.put("rolelevel",paymentInfo.getLevel());
		paramap.put("gameuid", paymentInfo.getGameuid());
		paramap.put("roleid", paymentInfo.getRoleid());
		paramap.put("productname", paymentInfo.getProductname());
		paramap.put("version", "8.1");
		return paramap;
	}
	
	/**
	 * 以第三方支付类型代号作为活动的请求参数
	 * @param paymentInfo  支付信息类
	 * @param paycode      支付类型代号
	 * @return
	 */
	public static HashMap<String,Object> payClassParams(PaymentInfo paymentInfo,String paycode)
	{
		// Request for one payment type. isTest, deamount and voucherId are sent as empty strings,
		// and sdkversion, transpay and platform are fixed values. No "version" key is set.
		HashMap<String,Object> paramap=new HashMap<>();
		paramap.put("isTest", "");
		paramap.put("extraInfo", paymentInfo.getExtraInfo());
		paramap.put("orderType", ""+paymentInfo.getOrderType());
		paramap.put("subject", ""+paymentInfo.getSubject());
		paramap.put("amount", ""+paymentInfo.getAmount());
		paramap.put("serverId", ""+paymentInfo.getServerId());
		paramap.put("uid", ""+paymentInfo.getUid());
		paramap.put("requestId", System.currentTimeMillis()+"");
		paramap.put("billno", ""+paymentInfo.getBillNo());
		paramap.put("appId", ""+paymentInfo.getAppId());
		paramap.put("ver", ""+paymentInfo.getAgent());
		paramap.put("gamename", paymentInfo.getRolename());
		paramap.put("rolelevel", paymentInfo.getLevel());
		paramap.put("roleid", paymentInfo.getRoleid());
		paramap.put("productname", paymentInfo.getProductname());
		paramap.put("gameuid",paymentInfo.getGameuid());
		paramap.put("device", DEVICE_TYPE);
		paramap.put("deamount", "");
		paramap.put("voucherId", "");
		paramap.put("sdkversion", "11");
		// paycode is concatenated, so a null code is sent as "null".
		paramap.put("payclass", ""+paycode);
		paramap.put("transpay", "1");
		paramap.put("platform", "examplesdk");
		paramap.put("productid", ""+paymentInfo.getProductId());
		return paramap;
	}
	/**
	 * 谷歌支付参数
	 * @param appId
	 * @param uid
	 * @param serverId
	 * @param cpOrderId
	 * @param orderId
	 * @param amount
	 * @param googleOrderId
	 * @param productId
	 * @param purchaseTime
	 * @param googleToken
	 * @param signature
	 * @param extraInfo
	 * @return
	 */
	public static HashMap<String,Object> googlePayParams(String appId,String uid,String serverId
			,String cpOrderId, String orderId,String amount,String googleOrderId,String productId
			,long purchaseTime,String googleToken,String signature,String extraInfo)
	{
		// No device or requestId keys are added. purchaseTime is stored as a boxed Long rather
		// than text. appId gets "" prepended, so a null appId becomes "null"; the token and
		// signature are passed through unchanged.
		HashMap<String,Object> paramap=new HashMap<>();
		paramap.put("appId", ""+appId);
		paramap.put("uid", uid);
		paramap.put("serverId", serverId);
		paramap.put("cpOrderId", cpOrderId);
		paramap.put("orderId", orderId);
		paramap.put("amount", amount);
		paramap.put("googleOrderId", googleOrderId);
		paramap.put("productId", productId);
		paramap.put("purchaseTime", purchaseTime);
		paramap.put("googleToken", googleToken);
		paramap.put("signature", signature);
		paramap.put("extraInfo", extraInfo);
		paramap.put("version", "8.1");
		return paramap;
	}
	
	/**
	 * 卡支付参数
	 * @param uid
	 * @param appId
	 * @param cardamount
	 * @param cardNUm
	 * @param carPwd
	 * @param payType
	 * @param orderType
	 * @param pmId
	 * @param pcId
	 * @param paymentInfo
	 * @return
	 */
	public static HashMap<String,Object> cardPayParams(String uid,String appId,int cardamount,String cardNUm,String carPwd,String payType,
			String orderType,String pmId,String pcId,PaymentInfo paymentInfo)
	{
		// The card amount is stored twice: as text under "amount" (500 becomes "500") and as an
		// Integer under "cardAmount". uid, appId and orderType come from the arguments; the other
		// order fields come from paymentInfo.
		HashMap<String,Object>paramap=new HashMap<>();
		paramap.put("appId", appId+"");
		paramap.put("ver", paymentInfo.getAgent());
		paramap.put("billno", paymentInfo.getBillNo());
		paramap.put("uid", uid+"");
		paramap.put("payType", payType);
		paramap.put("subject", paymentInfo.getSubject());
		paramap.put("extrainfo", paymentInfo.getExtraInfo());
		paramap.put("orderType", orderType);
		paramap.put("amount", cardamount+"");
		paramap.put("serverId", paymentInfo.getServerId());
		paramap.put("cardAmount", cardamount);
		paramap.put("cardNum", cardNUm);
		paramap.put("cardPwd", carPwd);
		paramap.put("isTest", paymentInfo.getIsTest());
		// pmId and pcId are concatenated, so a null id is sent as "null".
		paramap.put("pmId", pmId+"");
		paramap.put("pcId", pcId+"");
		paramap.put("requestId", System.currentTimeMillis()+"");
		paramap.put("device", DEVICE_TYPE);
		paramap.put("gamename", paymentInfo.getRolename());
		paramap.put("rolelevel", paymentInfo.getLevel());
		paramap.put("gameuid", paymentInfo.getGameuid());
		paramap.put("roleid", paymentInfo.getRoleid());
		paramap.put("productname", paymentInfo.getProductname());
		paramap.put("version", "8.1");
		return paramap;
	}
	/**
	 * 获取用户游戏币
	 * @param uid
	 * @param appId
	 * @param version   作为amount上传
	 * @param fromtype
	 * @return
	 */
	public static HashMap<String,Object> coinParams(String uid,int appId,String version,String fromtype)
	{
		// Small map with no version key. fromtype is sent under the key "type".
		HashMap<String,Object>paramap=new HashMap<>();
		paramap.put("appId", appId+"");
		paramap.put("requestId", System.currentTimeMillis()+"");
		paramap.put("device", DEVICE_TYPE);
		paramap.put("uid", uid);
		paramap.put("amount", version);
		paramap.put("type", fromtype);
		return paramap;
	}
	
	/***
	 * 
	 * @param appId
	 * @param ver
	 * @param billno
	 * @param uid
	 * @param amount
	 * @param serverId
	 * @param subject
	 * @param orderType
	 * @param extrainfo
	 * @param isTest
	 * @param gamename
	 * @param rolelevel
	 * @param gameuid
	 * @param roleid
	 * @param productname
	 * @return
	 */
	public static HashMap<String,Object> orderSubmitParams(int appId,String ver,String billno,String uid,
			String amount,String serverId,String subject,String orderType,String extrainfo,String isTest,
			String gamename,String rolelevel,String gameuid,String roleid,String productname)
	{
		// Same fields as orderParams, but with "extraInfo" spelled with a capital I. The string
		// arguments up to isTest are concatenated so null becomes "null", while the role and
		// product fields are stored as passed.
		HashMap<String,Object>paramap=new HashMap<>();
		paramap.put("appId", ""+appId);
		paramap.put("billno", billno+"");
		paramap.put("ver", ""+ver);
		paramap.put("uid", uid+"");
		paramap.put("amount", amount+"");
		paramap.put("serverId", serverId+"");
		paramap.put("subject", subject+"");
		paramap.put("orderType", orderType+"");
		paramap.put("extraInfo", extrainfo+"");
		paramap.put("device", DEVICE_TYPE);
		paramap.put("isTest", isTest+"");
		paramap.put("requestId", System.currentTimeMillis()+"");
		paramap.put("gamename", gamename);
		paramap.put("rolelevel", rolelevel);
		paramap.put("gameuid", gameuid);
		paramap.put("roleid", roleid);
		paramap.put("productname", productname);
		paramap.put("version", "8.1");
		return paramap;
	}
	
	/**
	 * 转移支付
	 * @param context
	 * @param appId
	 * @param uid
	 * @return
	 */
	public static HashMap<String,Object> transpayParams(Context context,int appId,String uid)
	{
		// transpay is the int 1 turned into the text "1", the same value payClassParams fixes for
		// that key.
		HashMap<String,Object>paramap=new HashMap<>();
		paramap.put("appId", appId+"");
		paramap.put("device", DEVICE_TYPE);
		paramap.put("requestId", System.currentTimeMillis()+"");
		paramap.put("uid", uid);
		paramap.put("transpay", 1+"");
		return paramap;
	}
	
	/**
	 * 上传用户名和绑定手机到服务器以便获取验证码
	 * @param context
	 * @param appId
	 * @param binduser
	 * @param mobile
	 * @return
	 */
	public static HashMap<String,Object> userMobileParams(Context context,int appId,String binduser,String mobile)
	{
		// The mobile argument replaces the device "mobile" value already put by deviceParams,
		// because put on an existing key overwrites it.
		HashMap<String,Object> paramap=deviceParams(context);
		paramap.put("appId", appId+"");
		paramap.put("device", DEVICE_TYPE);
		paramap.put("requestId", System.currentTimeMillis()+"");
		paramap.put("version", "8.1");
		paramap.put("userName", binduser);
		paramap.put("mobile", mobile);
		
		return paramap;
	}
	
	/**
	 * 修改密码参数
	 * @param binduser
	 * @param newpwd
	 * @return
	 */
	public static HashMap<String,Object> passwordParams(Context context,int appId,String binduser,String newpwd,String ver)
	{
		// The new password is sent under "password" with the user name, on top of the device map.
		// It is the same key that loginParams uses.
		HashMap<String,Object>paramap=deviceParams(context);
		paramap.put("appId", appId+"");
		paramap.put("ver", ver+"");
		paramap.put("device", DEVICE_TYPE);
		paramap.put("requestId", System.currentTimeMillis()+"");
		paramap.put("version", "8.1");
		paramap.put("userName", binduser);
		paramap.put("password",newpwd);
		
		return paramap;
	}
	
	/**
	 * 登录令牌参数
	 * @param externStr  作为userName上传
	 * @param userName   作为uid上传
	 * @param logToken
	 * @param ver
	 * @return
	 */
	public static HashMap<String,Object> logTokenParams(Context context,int appId,String externStr,String userName,String logToken,String ver)
	{
		// The token key is "LogToken" with a capital L, while tokenLoginParams uses "loginToken".
		// Keys are case sensitive, so these are different parameters.
		HashMap<String,Object>paramap=deviceParams(context);
		String gVersion = VersionUtils.getVersionName(context);
		paramap.put("appId", appId+"");
		paramap.put("ver", ver+"");
		paramap.put("device", DEVICE_TYPE);
		paramap.put("requestId", System.currentTimeMillis()+"");
		paramap.put("version", "8.1");
		paramap.put("gVersion", gVersion);		
		paramap.put("userName", externStr);
		paramap.put("uid", userName);
		paramap.put("LogToken",logToken);
		
		return paramap;
	}
	
	/**
	 * 
	 * @param appId       游戏APPID
	 * @param ver         渠道号
	 * @param billno      订单号
	 * @param uid		      用户ID
	 * @param amount      总数
	 * @param serverId    游戏服务器ID
	 * @param subject     订单描述
	 * @param orderType   订单类型
	 * @param extrainfo   额外信息
	 * @param isTest      是否测试
	 * @param gamename    游戏名称
	 * @param rolelevel   角色等级
	 * @param gameuid     游戏玩家ID
	 * @param roleid      角色ID
	 * @param productname 商品名称
	 * @return
	 */
	public static HashMap<String,Object> orderReportParams(int appId,String ver,String billno,String uid,
			String amount,String serverId,String subject,
			String orderType,String extrainfo,String isTest,
			String gamename,String rolelevel,String gameuid,String roleid,String productname)
	{
		// Produces the same key set as orderSubmitParams; only the insertion order differs, and
		// HashMap does not keep insertion order. The role and product fields are stored as passed.
		HashMap<String,Object> params=new HashMap<>();
		params.put("appId", appId+"");
		params.put("billno", billno+"");
		params.put("uid",uid+"");
		params.put("ver",ver+"");
		params.put("amount", amount+"");
		params.put("serverId", serverId+"");
		params.put("subject", subject+"");
		params.put("orderType", orderType+"");
		params.put("extraInfo", extrainfo+"");
		params.put("isTest", isTest+"");
		params.put("requestId", System.currentTimeMillis()+"");
		params.put("device", DEVICE_TYPE);
		params.put("version", "8.1");
		params.put("gamename", gamename);
		params.put("rolelevel", rolelevel);
		params.put("gameuid", gameuid);
		params.put("roleid", roleid);
		params.put("productname", productname);
		return params;
	}
	
	/**
	 * udid参数
	 */
	public static HashMap<String,Object> udidParams(Context context,int appId,String uid,String ver)
	{
		// Like realNameParams, this uses the app version name for "version". uid and ver are
		// stored as passed, while udid is concatenated and so is never null.
		HashMap<String,Object>params=new HashMap<>();
		DeviceInfo2 deviceInfo=new DeviceInfo2(context);
		params.put("udid", deviceInfo.getUdid()+"");
		params.put("appId", appId+"");
		params.put("uid",uid);
		params.put("device", DEVICE_TYPE);
		params.put("ver",ver);
		params.put("requestId", System.currentTimeMillis()+"");
		params.put("version", VersionUtils.getVersionName(context));
		return params;
	}
	
	/**
	 *  重置通行证密码参数
	 * @param context
	 * @param appId
	 * @param mobile
	 * @param code
	 * @param ver
	 * @return
	 */
	public static HashMap<String,Object> resetPasswordParams(Context context,int appId,String mobile,String code,String ver)
	{
		// The mobile argument overwrites the device mobile value. The password key is filled with
		// a fixed literal rather than a caller value, and code carries the verification code the
		// caller received.
		HashMap<String,Object>paramap=deviceParams(context);
		paramap.put("appId", appId+"");
		paramap.put("ver", ver+"");
		paramap.put("device", DEVICE_TYPE);
		paramap.put("requestId", System.currentTimeMillis()+"");
		paramap.put("version", "8.1");
		paramap.put("mobile", mobile);
		paramap.put("password", "123456");
		paramap.put("code", code);
		return paramap;
	}
	
	/**
	 * 密保问题参数
	 * @param appId
	 * @param boundUser
	 * @param question
	 * @param answer
	 * @param pwdAfterReset
	 * @return
	 */
	public static HashMap<String,Object> securityAnswerParams(Context context,int appId,
			String boundUser,String question,String answer,String pwdAfterReset)
	{
		// No device fields are read. The question goes under "sec" and the new password under
		// "newPassword", not under "password" as in passwordParams.
		HashMap<String,Object>paramap=new HashMap<>();
		paramap.put("appId", appId+"");
		paramap.put("device", DEVICE_TYPE);
		paramap.put("requestId", System.currentTimeMillis()+"");
		paramap.put("version", "8.1");
		paramap.put("userName", boundUser);
		paramap.put("sec", question);
		paramap.put("answer", answer);
		paramap.put("newPassword",pwdAfterReset);
		return paramap;
	}
	
	/**
	 * 手机绑定
	 * @param mobile
	 * @return
	 */
	public static HashMap<String,Object> phoneParams(Context context,int appId,String uid,String mobile)
	{
		// Pairs the mobile number with uid. The map has no version key, and both values are stored
		// as passed.
		HashMap<String,Object>paramap=new HashMap<>();
		paramap.put("appId", appId+"");
		paramap.put("uid", uid);
		paramap.put("mobile", mobile);
		paramap.put("requestId", System.currentTimeMillis()+"");
		paramap.put("device", DEVICE_TYPE);
		
		return paramap;
	}
	
	/**
	 * 混合支付校验参数
	 * @param context
	 * @param appId
	 * @param chargeMoney   剩余需要支付金额
	 * @param pt 		         支付渠道
	 * @param mixedver      混合支付版本号
	 * @param uid
	 * @return
	 */
	public static HashMap<String,Object>mixedPayParams(Context context,int appId,String chargeMoney,String pt,String mixedver,String uid)
	{
		// isMix is always "0" in this map. chargeMoney, pt and mixedver are stored as passed,
		// mixedver under the key "mixedVer".
		HashMap<String,Object>paramaps=new HashMap<>();
		paramaps.put("appId", appId+"");
		paramaps.put("device", DEVICE_TYPE);
		paramaps.put("requestId", System.currentTimeMillis()+"");
		paramaps.put("chargeMoney", chargeMoney);
		paramaps.put("pt", pt);
		paramaps.put("mixedVer", mixedver);
		paramaps.put("isMix", "0");
		paramaps.put("version", "8.1");
		paramaps.put("uid", uid);
		return paramaps;

	}
}
