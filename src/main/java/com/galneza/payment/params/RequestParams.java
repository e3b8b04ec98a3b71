/*
 * Assembles the key/value maps that the SDK's network calls send, with one static builder per
 * request kind: payment and order creation, order and bill lookups, card and top-up recharge,
 * Google purchase reporting, login and token checks, registration, real-name and phone requests,
 * and role reporting. Every builder allocates a fresh HashMap and returns it, so the caller owns
 * the map and may add or remove keys before sending. Builders that need device details start from
 * buildDeviceParams and then put their own keys, so a later put replaces a device-derived value
 * under the same key. Many builders stamp requestId with the current time in milliseconds and
 * version with "8.1". The only state shared between calls is the constant device code.
 */
package com.galneza.payment.params;

import android.content.Context;
import android.text.TextUtils;

import com.galneza.common.PaymentInfo;
import com.dordavex.blend.utils.DeviceInfo2;
import com.galneza.utils.CommonUtils;

import java.util.HashMap;

/**
 * Holds only static builders and keeps nothing between calls; each value comes from the arguments,
 * a PaymentInfo, DeviceInfo2, CommonUtils or the clock at the moment of the call.
 */
public class RequestParams {
    /**
     * Device code sent under the key device; several builders write the literal "2" or 2+""
     * instead, which gives the same string, but those lines would not follow a change to this
     * constant.
     */
    private static final String deviceType = "2";

    // ==================== 基础参数构建 ====================

    public static HashMap<String, Object> buildBaseParams(int appId) {
        // Smallest common set: appId as decimal text (1001 becomes "1001"), the device code, a
        // millisecond requestId and the fixed version string, with no user or device data.
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", appId + "");
        params.put("device", deviceType);
        // requestId is System.currentTimeMillis() written as decimal digits; two builds in the
        // same millisecond get equal ids.
        params.put("requestId", System.currentTimeMillis()+"");
        params.put("version", "8.1");
        return params;
    }

    // ==================== 支付相关参数 ====================

    /**
     * 基础支付参数
     *
     * @param appId       应用ID
     * @param paymentInfo 支付信息
     * @return 参数Map
     */
    public static HashMap<String, Object> buildPaymentParams(int appId, PaymentInfo paymentInfo) {
        // Copies the order fields from PaymentInfo with their getter types unchanged, so keys such
        // as amount and isTest hold whatever objects those getters return rather than forced
        // strings; uid is read from PaymentInfo here, not passed in.
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", appId + "");
        // The ver key carries the agent value from PaymentInfo, while the fixed "8.1" goes under
        // the separate key version.
        params.put("ver", paymentInfo.getAgent());
        params.put("billno", paymentInfo.getBillNo());
        params.put("uid", paymentInfo.getUid());
        params.put("amount", paymentInfo.getAmount());
        params.put("serverId",  paymentInfo.getServerId());
        params.put("subject", paymentInfo.getSubject());
        params.put("orderType",  paymentInfo.getOrderType());
        params.put("extraInfo",  paymentInfo.getExtraInfo());
        params.put("isTest", paymentInfo.getIsTest());
        params.put("requestId", System.currentTimeMillis()+"");
        params.put("device", deviceType);
        // gamename is filled from the role-name getter and rolelevel from getLevel, so the key
        // names differ from the PaymentInfo getter names.
        params.put("gamename", paymentInfo.getRolename());
        params.put("rolelevel", paymentInfo.getLevel());
        params.put("gameuid", paymentInfo.getGameuid());
        params.put("roleid", paymentInfo.getRoleid());
        params.put("productname", paymentInfo.getProductname());
        params.put("version", "8.1");

        return params;
    }

    /**
     * 带优惠券的支付参数
     */
    public static HashMap<String, Object> buildPaymentParamsWithDiscount(int appId,
                                                                         PaymentInfo info,
                                                                         float discountAmount) {
        // Produces the same keys as buildPaymentParams plus deamount and voucherId, so a
        // discounted order differs only in those two entries.
        HashMap<String, Object> params = new HashMap<>();

        params.put("appId", appId + "");
        params.put("ver", info.getAgent());
        params.put("billno",  info.getBillNo());
        params.put("uid",  info.getUid());
        params.put("amount",  info.getAmount());
        params.put("serverId", info.getServerId());
        params.put("subject",  info.getSubject());
        params.put("orderType",  info.getOrderType());
        params.put("extraInfo",  info.getExtraInfo());
        params.put("isTest",  info.getIsTest());
        params.put("requestId", System.currentTimeMillis()+"");
        params.put("device", deviceType);
        // discountAmount is boxed as a Float, so 5.5f stays the Float 5.5 in the map rather than
        // becoming text.
        params.put("deamount", discountAmount);
        // With no coupon attached the Integer 0 is stored, so voucherId is present either way;
        // with a coupon it holds whatever getId returns.
        params.put("voucherId", (info.getCoupon() != null ? info.getCoupon().getId() : 0));
        params.put("gamename",  info.getRolename());
        params.put("rolelevel", info.getLevel());
        params.put("gameuid",  info.getGameuid());
        params.put("roleid",  info.getRoleid());
        params.put("productname",  info.getProductname());
        params.put("version", "8.1");

        return params;
    }

    /**
     * 带data参数的支付参数
     */
    public static HashMap<String, Object> buildPaymentParamsWithData(int appId,
                                                                     PaymentInfo info,
                                                                     float voucherAmount,
                                                                     String nData) {

        // Builds the payment request that carries the caller's nData string, with the usual order
        // fields, the voucher pair, Integer 0 for transpay and isMix, and a Platform key spelled
        // with a capital P.
        HashMap<String, Object> params = new HashMap<>();

        params.put("uid", info.getUid());
        params.put("appId", appId + "");
        params.put("Platform", "jbg");
        params.put("ver", info.getAgent());
        params.put("version", "8.1");
        params.put("amount", info.getAmount());
        params.put("subject", info.getSubject());
        params.put("serverId", info.getServerId());
        // The literal "2" equals deviceType's value but would not follow a change to that
        // constant.
        params.put("device", "2");
        params.put("billno", info.getBillNo());
        params.put("voucherId", (info.getCoupon() != null ? info.getCoupon().getId() : 0));
        params.put("deamount", voucherAmount);
        // transpay and isMix go in as Integer 0, while buildChargeParams sends isMix as the String
        // "0", so the value type for isMix differs by builder.
        params.put("transpay", 0);
        params.put("isMix", 0);
        params.put("gameuid", info.getGameuid());
        params.put("productname", info.getProductname());
        params.put("roleid", info.getRoleid());
        params.put("rolelevel", info.getLevel());
        params.put("gamename", info.getRolename());
        params.put("orderType", info.getOrderType());
        params.put("extraInfo", info.getExtraInfo());
        params.put("isTest", info.getIsTest());
        // nData is passed through as given; a null argument leaves a null value under the key,
        // which HashMap accepts.
        params.put("nData", nData);
        // version was already put near the top with the same value, so this second put leaves the
        // map unchanged.
        params.put("version", "8.1");
        return params;
    }

    /**
     * Bill lookup with only appId, billno, uid and device; it adds no requestId or version key.
     */
    public static HashMap<String, Object> buildBillParams(int appId, String billNo, String uid) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("appId", appId + "");
        params.put("billno", billNo);
        params.put("uid", uid);
        params.put("device", deviceType);
        return params;
    }

    /**
     * 订单状态请求参数
     */
    public static HashMap<String, Object> buildOrderQueryParams(int appId, String orderId, String uid) {
        // Looks up by the key orderId, where buildBillParams uses billno, so the two lookup maps
        // are not interchangeable.
        HashMap<String, Object> params = new HashMap<>();
        params.put("version", "8.1");
        params.put("appId", appId + "");
        params.put("device", deviceType);
        params.put("requestId", System.currentTimeMillis()+"");
        params.put("uid", uid);
        params.put("orderId", orderId);
        return params;
    }


    /**
     * Same key set as buildPaymentParamsWithDiscount, but uid and orderType come from the uid and
     * type arguments instead of PaymentInfo, so they can differ from the values stored in
     * paymentInfo.
     */
    public static HashMap<String, Object> buildPaymentParamsForUser(int appId,
                                                                    String uid,
                                                                    String type,
                                                                    final PaymentInfo paymentInfo,
                                                                    float deamount)  {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId",  appId + "");
        params.put("ver",  paymentInfo.getAgent());
        params.put("billno",  paymentInfo.getBillNo());
        params.put("uid",  uid);
        params.put("amount",  paymentInfo.getAmount());
        params.put("serverId",  paymentInfo.getServerId());
        params.put("subject",  paymentInfo.getSubject());
        // orderType is the type argument as given; it is never compared with
        // paymentInfo.getOrderType().
        params.put("orderType",  type);
        params.put("extraInfo",  paymentInfo.getExtraInfo());
        params.put("isTest",  paymentInfo.getIsTest());
        params.put("requestId", System.currentTimeMillis()+"");
        params.put("device", deviceType);
        params.put("deamount", deamount);
        params.put("voucherId", (paymentInfo.getCoupon() != null ?  paymentInfo.getCoupon().getId() : 0));
        params.put("gamename",  paymentInfo.getRolename());
        params.put("rolelevel", paymentInfo.getLevel());
        params.put("gameuid",  paymentInfo.getGameuid());
        params.put("roleid",  paymentInfo.getRoleid());
        params.put("productname",  paymentInfo.getProductname());
        params.put("version", "8.1");
        return params;
    }


    /**
     * Card payment map: uid and orderType pass through +"", so a null uid is sent as the text
     * "null"; mixedVer is stored the same way under cardType.
     */
    public static HashMap<String, Object> buildCardPaymentParams(int appId, String uid, String orderType, String mixedVer, PaymentInfo paymentInfo, float deamount) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("ver",paymentInfo.getAgent());
        params.put("appId", appId + "");
        params.put("billno", paymentInfo.getBillNo());
        params.put("uid", uid+"");
        params.put("subject", paymentInfo.getSubject());
        // This builder spells the key extrainfo in lower case, whereas buildPaymentParams writes
        // extraInfo.
        params.put("extrainfo",paymentInfo.getExtraInfo());
        params.put("orderType", orderType+"");
        params.put("amount", paymentInfo.getAmount());
        params.put("serverId",paymentInfo.getServerId());
        params.put("isTest",paymentInfo.getIsTest());
        params.put("device", deviceType);
        params.put("requestId",System.currentTimeMillis()+"");
        params.put("deamount", deamount);
        params.put("voucherId", (paymentInfo.getCoupon() != null ? paymentInfo.getCoupon().getId() : 0));
        params.put("gamename",paymentInfo.getRolename());
        params.put("rolelevel",paymentInfo.getLevel());
        params.put("gameuid",paymentInfo.getGameuid());
        params.put("roleid",paymentInfo.getRoleid());
        params.put("productname",paymentInfo.getProductname());
        params.put("version", "8.1");
        params.put("cardType", mixedVer+"");

        return params;
    }




    /**
     * Takes every order field as a separate string instead of a PaymentInfo. The fields from ver
     * through isTest pass through +"", which turns a null into "null", while the role fields from
     * gamename on are stored as given and may stay null.
     */
    public static HashMap<String, Object> buildFullOrderParams(int appId, String ver, String billno,
                                                               String uid, String subject, String extraInfo,
                                                               String amount, String serverId, String orderType, String isTest,
                                                               String gamename, String rolelevel, String gameuid,
                                                               String roleid, String productname) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("ver", ver+"");
        params.put("appId", appId + "");
        params.put("billno", billno+"");
        params.put("uid", uid+"");
        params.put("subject", subject+"");
        // Lower-case extrainfo here, while buildFullOrderParamsAlt and buildFullOrderParamsV2
        // write extraInfo; this builder also takes subject and extraInfo earlier in its argument
        // list than those two.
        params.put("extrainfo", extraInfo+"");
        params.put("orderType", orderType+"");
        params.put("amount", amount+"");
        params.put("serverId", serverId+"");
        params.put("isTest", isTest+"");
        params.put("device", deviceType);
        params.put("requestId", System.currentTimeMillis()+"");
        params.put("gamename", gamename);
        params.put("rolelevel", rolelevel);
        params.put("gameuid", gameuid);
        params.put("roleid", roleid);
        params.put("productname", productname);
        params.put("version", "8.1");

        return params;
    }


    // ==================== 设备信息参数 ====================

    /**
     * 构建设备信息
     */
    private static HashMap<String, Object> buildDeviceParams(Context mContext) {
        // Reads the device values from one new DeviceInfo2 and stores them under request keys;
        // callers build on this map and may overwrite or remove entries afterwards.
        HashMap<String, Object> params = new HashMap<>();
         DeviceInfo2 deviceInfo = new DeviceInfo2(mContext);


        // Appending "" turns a null getter result into the text "null" instead of a null value;
        // udid, imeiId, systemId, mobile and systemInfo all follow this rule.
        params.put("udid", deviceInfo.getUdid()+"");
        params.put("imeiId", deviceInfo.getImei()+"");
        params.put("systemId", deviceInfo.getSystemId()+"");
        // The empty check sends a null or empty serial as "", which the +"" form below would
        // otherwise turn into "null" for a null serial.
        if (TextUtils.isEmpty(deviceInfo.getSerialId())){
            params.put("serialId", "");
        }else
            params.put("serialId", deviceInfo.getSerialId()+"");
        params.put("mobile", deviceInfo.getMobile()+"");
        params.put("systemInfo", deviceInfo.getSystemInfo()+"");
        // mac, netinfo and screen are stored without +"", so a null from DeviceInfo2 stays null in
        // the map.
        params.put("mac", deviceInfo.getMac());
        params.put("netinfo", deviceInfo.getNetInfo());
        params.put("screen", deviceInfo.getScreen());

        return params;
    }


    public static HashMap<String, Object> buildInitParams(final Context mContext, final int appId, String ver) {
        String gVersion = CommonUtils.getGameVersion(mContext);
        // Starts from the full device map, then adds app, agent and game version, with deviceinfo,
        // agreement and privacy set to the constant "1".
        HashMap<String, Object> params = buildDeviceParams(mContext);
        params.put("appId", appId + "");
        params.put("device", deviceType);
        params.put("requestId",System.currentTimeMillis()+"");
        // ver+"" sends a null ver as "null"; buildLoginParams stores ver as given instead.
        params.put("ver", ver+"");
        params.put("version", "8.1");
        params.put("deviceinfo","1");
        params.put("gVersion",gVersion);
        params.put("agreement","1");
        params.put("privacy","1");
        return params;
    }

    /**
     * 是否自动进行注册的参数
     */
    public static HashMap<String, Object> buildAutoRegParams(final Context mContext, final int appId, final String ver, final int isAutoReg) {
        // Device map plus isAutoReg as text (1 becomes "1") and the game version; unlike
        // buildInitParams it sets no agreement, privacy or deviceinfo keys.
        HashMap<String, Object> params = buildDeviceParams(mContext);
        String gVersion = CommonUtils.getGameVersion(mContext);
        params.put("appId", appId + "");
        params.put("ver", ver+"");
        params.put("isAutoReg", isAutoReg+"");
        params.put("device", deviceType);
        params.put("requestId", System.currentTimeMillis()+"");
        params.put("version", "8.1");
        params.put("gVersion",gVersion);
        return params;
    }

    /**
     * Reads only udid and systemInfo from DeviceInfo2 instead of the full device map, so imeiId,
     * mac and the other device keys are absent from this request.
     */
    public static HashMap<String, Object> buildMobileParams(final Context mContext, final int appId, String mobile, final String ver) {
        HashMap<String, Object> params = new HashMap<>();
        DeviceInfo2 deviceInfo = new DeviceInfo2(mContext);

        params.put("udid", deviceInfo.getUdid()+"");
        params.put("systemInfo", deviceInfo.getSystemInfo()+"");
        params.put("appId", appId+"");
        params.put("ver", ver+"");
        params.put("device", 2+"");
        params.put("requestId", System.currentTimeMillis()+"");
        params.put("version","8.1");
        // mobile is the caller's argument stored as given; no device mobile value competes for
        // this key here.
        params.put("mobile", mobile);
        return params;
    }

    // ==================== 用户认证参数 ====================

    public static HashMap<String, Object> buildLoginParams(final Context mContext, final int appId, String username, final String password, final String ver) {
        // Login with username and password on top of the device map and game version; the password
        // string goes into the map exactly as passed in.
        HashMap<String, Object> params = buildDeviceParams(mContext);
        String gVersion = CommonUtils.getGameVersion(mContext);
        params.put("appId", appId + "");
        // ver is stored as given, so a null stays null here, unlike builders that append "".
        params.put("ver", ver);
        params.put("device", deviceType);
        params.put("requestId", System.currentTimeMillis()+"");
        params.put("version", "8.1");
        params.put("gVersion",gVersion);
        params.put("userName", username);
        params.put("password", password);
        return params;
    }

    /**
     * 验证token时的参数
     */
    public static HashMap<String, Object> buildTokenLoginParams(final Context mContext, final int appId, String username, final String uid, String loginTokne , final String ver) {
        // Token check built from the device map and game version plus userName, uid and the token
        // under loginToken, each stored as given.
        HashMap<String, Object> params = buildDeviceParams(mContext);
        String gVersion = CommonUtils.getGameVersion(mContext);
        params.put("appId", appId + "");
        params.put("ver", ver+"");
        // Same text as deviceType but written as a literal, so it would not follow a change to
        // that constant.
        params.put("device", 2+"");
        params.put("requestId",  System.currentTimeMillis()+"");
        params.put("version", "8.1");
        params.put("gVersion",gVersion);
        params.put("userName", username);
        params.put("uid", uid);
        params.put("loginToken", loginTokne);
        return params;
    }


    /**
     * 刷新token的参数信息
     */
    public static HashMap<String,Object> buildRefreshTokenParams(final Context mContext,
                                                                 final int appId,final String ver,
                                                                 String refreshToken,
                                                                 String applyid,String openid,
                                                                 String udid ,String nickname,
                                                                 int loginType){

        // Token refresh for the given loginType, carrying refreshToken, applyid, openid and
        // nickname from the caller on top of the device map.
        HashMap<String, Object> params = buildDeviceParams(mContext);
        // Must run after buildDeviceParams, which adds serialId, so that this request carries no
        // serial key at all.
        params.remove("serialId");
        params.put("appId", appId + "");
        params.put("ver", ver);
        params.put("device", deviceType+"");
        params.put("requestId", System.currentTimeMillis()+"");
        params.put("version", "8.1");
        // The caller's udid replaces the one from DeviceInfo2, and imeiId and mac are overwritten
        // with "1" below, so only systemId, mobile, systemInfo, netinfo and screen keep their
        // device-map values.
        params.put("udid", udid);
        params.put("device", deviceType+"");
        params.put("imeiId", "1");
        params.put("refreshToken", refreshToken);
        params.put("applyid", applyid);
        params.put("openid", openid);
        // loginType becomes text under the lower-case key logintype; for example 2 becomes "2".
        params.put("logintype", loginType+"");
        params.put("idfa", "1");
        params.put("mac", "1");
        params.put("deviceinfo", "1");
        params.put("iscrack", "1");
        params.put("rolelevel", "1");
        // This later put replaces the "8.1" written above, so the returned map carries version
        // "1"; reordering the two puts would change which value is kept.
        params.put("version", "1");
        params.put("useragent", "1");
        params.put("idfv", "1");
        params.put("nickname", nickname);
        return params;
    }

    public static HashMap<String, Object> buildRoleInfoParams(Context context, int appId, String uid, String ver,
                                                              String scenceId,String roleId,String roleName,String roleLevel,
                                                              String serverId,String serverName,String roleBalance,String vipLevel,String partyName) {
        // Role report: each string argument passes through +"", so a null role field is sent as
        // "null"; only udid is read from the device, and no requestId is added.
        HashMap<String, Object> params = new HashMap<String, Object>();
        DeviceInfo2 deviceInfo = new DeviceInfo2(context);
        params.put("uid", uid+"");
        params.put("ver", ver+"");
        params.put("udid", deviceInfo.getUdid()+"");
        params.put("appId", appId + "");
        // The key is sceneId; the value comes from the scenceId argument.
        params.put("sceneId", scenceId+"");
        params.put("roleId", roleId+"");
        params.put("roleName", roleName+"");
        params.put("rolelevel", roleLevel+"");
        params.put("serverId", serverId+"");
        // Key casing is mixed in this map: servername, partyname and rolelevel are lower case
        // while roleId and roleName are camel case.
        params.put("servername", serverName+"");
        params.put("balance", roleBalance+"");
        params.put("vip", vipLevel+"");
        params.put("partyname", partyName+"");
        params.put("device", deviceType);
        params.put("version", "8.1");
        return params;
    }

    public static HashMap<String, Object> buildVerifyCodeParams(Context context, String uid, String code, String mobile, int appId) {
        // appId goes in as a boxed Integer here, not as text like most builders, and the context
        // argument is never read.
        final HashMap<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("code", code);
        params.put("mobile", mobile);
        params.put("requestId", System.currentTimeMillis()+"");
        params.put("appId", appId);
        params.put("device", deviceType);
        return params;
    }

    /**
     * 实名认证
     */
    public static HashMap<String, Object> buildRealNameParams(final Context mContext, final String appId, final String ver, final String uid, String realname, String idCard) {
        // appId arrives as a String and is stored unchanged; version is the game version from
        // CommonUtils rather than "8.1".
        HashMap<String, Object> params = new HashMap<>();
        DeviceInfo2 deviceInfo = new DeviceInfo2(mContext);
        params.put("uid", uid);
        // The name and ID-card values go under truename and idcard exactly as passed in.
        params.put("truename", realname);
        params.put("idcard", idCard);
        params.put("udid", deviceInfo.getUdid()+"");
        params.put("requestId", System.currentTimeMillis()+"");
        params.put("device", deviceType);
        params.put("ver", ver);
        params.put("version", CommonUtils.getGameVersion(mContext));
        params.put("appId", appId);

        return params;
    }



    // ==================== 订单参数 ====================

    /**
     * 从PaymentInfo构建订单参数
     */

    public static HashMap<String, Object> buildOrderInfoParams(PaymentInfo info) {
        // Builds an order map from PaymentInfo alone, with appId from info.getAppId() rather than
        // an argument; it adds no version key.
        HashMap<String, Object> params = new HashMap<>();

        params.put("isTest", info.getIsTest());
        params.put("extraInfo", info.getExtraInfo());
        params.put("orderType", info.getOrderType());
        params.put("subject", info.getSubject());
        params.put("amount", info.getAmount());
        params.put("serverId", info.getServerId());
        params.put("uid", info.getUid());
        params.put("requestId", System.currentTimeMillis()+"");
        params.put("billno", info.getBillNo());
        params.put("appId", info.getAppId());
        params.put("ver", info.getAgent());
        params.put("gamename", info.getRolename());
        params.put("rolelevel", info.getLevel());
        params.put("roleid", info.getRoleid());
        params.put("productname", info.getProductname());
        params.put("gameuid", info.getGameuid());
        params.put("device", deviceType);
        // deamount is the String "0" here but a boxed Float in the discount builders, so its value
        // type depends on the builder.
        params.put("deamount", "0");
        params.put("voucherId", (info.getCoupon() != null ?  info.getCoupon().getId() : 0));
        return params;
    }



    // ==================== 充值相关参数 ====================

    public static HashMap<String, Object> buildDepositParams(final String uid, final float chargeMonay,
                                                             final int appId, final String ver) {
        // Deposit map: the float amount is boxed as a Float, and the ver argument is sent under
        // the key type, not ver.
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", appId + "");
        params.put("requestId", System.currentTimeMillis()+"");
        params.put("device", deviceType);
        params.put("uid", uid);
        params.put("amount", chargeMonay);
        params.put("type", ver);
        return params;
    }

    // ==================== 卡密参数 ====================

    public static HashMap<String, Object> buildCardRechargeParams(String uid, String channel, int charge_money,
                                                                  String card, String password, String pt,
                                                                  String meal, String pmId, String pcId, PaymentInfo info) {
        // Card recharge: appId is taken from the channel argument, and charge_money is sent twice,
        // as text under amount and as an Integer under cardAmount, so 50 gives "50" and 50.
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", channel+"");
        params.put("ver", info.getAgent());
        params.put("billno", info.getBillNo());
        params.put("uid", uid+"");
        // payType holds pt and orderType holds meal; the order type stored in info is not used.
        params.put("payType", pt);
        params.put("subject", info.getSubject());
        params.put("extrainfo", info.getExtraInfo());
        params.put("orderType", meal);
        params.put("amount", charge_money+"");
        params.put("serverId", info.getServerId());
        params.put("cardAmount", charge_money);
        // Card number and card password go under cardNum and cardPwd exactly as passed in.
        params.put("cardNum", card);
        params.put("cardPwd", password);
        params.put("isTest", info.getIsTest());
        // pmId and pcId pass through +"", so a null argument is sent as "null".
        params.put("pmId", pmId+"");
        params.put("pcId", pcId+"");
        params.put("requestId", System.currentTimeMillis()+"");
        params.put("device", deviceType);
        params.put("gamename", info.getRolename());
        params.put("rolelevel", info.getLevel());
        params.put("gameuid", info.getGameuid());
        params.put("roleid", info.getRoleid());
        params.put("productname", info.getProductname());
        params.put("version", "8.1");
        return params;
    }

    // ==================== google订单参数 ====================
    public static HashMap<String,Object> buildGooglePayParams(String sdkAppId,String uid,String sdkServerId,
                                                              String sdkCpOrderId,String sdkOrderId, String sdkAmount,
                                                              String sdkGoogleOrderId,String sdkProductId,long sdkPurchaseTime,
                                                              String sdkGoogleToken,String sdkSignature,String sdkExtra){

        // Google Play purchase report: the identifiers, token and signature are stored unchanged
        // and purchaseTime as a boxed Long; this map has no device or requestId key.
        HashMap<String,Object> params = new HashMap<>();
        // sdkAppId+"" turns a null app id into "null", while the other string arguments keep a
        // null as null.
        params.put("appId",sdkAppId+"");
        params.put("uid",uid);
        params.put("serverId",sdkServerId);
        params.put("cpOrderId",sdkCpOrderId);
        params.put("orderId",sdkOrderId);
        params.put("amount",sdkAmount);
        params.put("googleOrderId",sdkGoogleOrderId);
        params.put("productId",sdkProductId);
        params.put("purchaseTime",sdkPurchaseTime);
        params.put("googleToken",sdkGoogleToken);
        params.put("signature",sdkSignature);
        params.put("extraInfo",sdkExtra);
        params.put("version", "8.1");
        return params;
    }
    // ==================== 优惠参数 ====================

    public static HashMap<String, Object> buildPaymentParamsWithVoucher(int appId, PaymentInfo info, float deamount) {
        // Voucher payment: order fields from PaymentInfo plus deamount and voucherId, but without
        // the subject, orderType and isTest keys that buildPaymentParamsWithDiscount includes;
        // extra info is written as extrainfo.
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", appId+"");
        params.put("ver", info.getAgent());
        params.put("billno", info.getBillNo());
        params.put("amount", info.getAmount());
        params.put("serverId", info.getServerId());
        params.put("uid", info.getUid());
        params.put("extrainfo", info.getExtraInfo());
        params.put("requestId", System.currentTimeMillis()+"");
        params.put("version", "8.1");
        params.put("device", deviceType);
        params.put("gamename", info.getRolename());
        params.put("rolelevel", info.getLevel());
        params.put("gameuid", info.getGameuid());
        params.put("roleid", info.getRoleid());
        params.put("productname", info.getProductname());
        params.put("deamount", deamount);
        params.put("voucherId", (info.getCoupon() != null ? info.getCoupon().getId() : 0));
        return params;
    }

    // ==================== 普通订单 ====================
    /**
     * 下订单
     *
     * @param appId 游戏Id
     * @param uid   用户Id
     * @return
     */
    public static HashMap<String, Object> buildOrderParamsWithUid(int appId, String uid,
                                                                  String type, PaymentInfo info, float deamount) {
        // Same keys as buildPaymentParamsForUser plus isMix, with uid and orderType forced to text
        // through +"".
        HashMap<String, Object> params = new HashMap<>();
        params.put("ver", info.getAgent());
        params.put("appId", appId + "");
        params.put("billno", info.getBillNo());
        params.put("uid", uid+"");
        params.put("subject", info.getSubject());
        params.put("extraInfo", info.getExtraInfo());
        params.put("orderType", type+"");
        params.put("amount", info.getAmount());
        params.put("serverId", info.getServerId());
        params.put("isTest", info.getIsTest());
        params.put("device", deviceType);
        params.put("requestId", System.currentTimeMillis()+"");
        params.put("deamount", deamount);
        params.put("voucherId", (info.getCoupon() != null ? info.getCoupon().getId() : 0));
        params.put("gamename", info.getRolename());
        params.put("rolelevel", info.getLevel());
        params.put("gameuid", info.getGameuid());
        params.put("roleid", info.getRoleid());
        params.put("productname", info.getProductname());
        // isMix is the String "1" here, while buildPaymentParamsWithData sends Integer 0 and
        // buildChargeParams the String "0".
        params.put("isMix", "1");
        params.put("version", "8.1");
        return params;
    }

    public static HashMap<String, Object> buildFullOrderParamsAlt(int appId, String ver, String billno, String uid,
                                                                  String amount, String serverId, String subject,
                                                                  String orderType, String extraInfo, String isTest,
                                                                  String gamename, String rolelevel, String gameuid,
                                                                  String roleid, String productname) {
        // Produces the same keys and conversions as buildFullOrderParamsV2 from the same argument
        // order. buildFullOrderParams takes subject and extraInfo earlier, so moving a caller
        // between them shifts arguments into the wrong keys.
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", appId + "");
        params.put("billno", billno+"");
        params.put("ver", ver+"");
        params.put("uid", uid+"");
        params.put("amount", amount+"");
        params.put("serverId", serverId+"");
        params.put("subject", subject+"");
        params.put("orderType", orderType+"");
        params.put("extraInfo", extraInfo+"");
        params.put("device", deviceType);
        params.put("isTest", isTest+"");
        params.put("requestId", System.currentTimeMillis()+"");
                params.put("gamename", gamename);
                params.put("rolelevel", rolelevel);
                params.put("gameuid", gameuid);
                params.put("roleid", roleid);
                params.put("productname", productname);
                params.put("version", "8.1");

                return params;
            }

    public static HashMap<String, Object> buildOrderInfoAltParams(PaymentInfo info) {
                // Variant of buildOrderInfoParams that turns the core order fields into text with
                // +"" (a null becomes "null"), writes extrainfo in lower case, adds version, and
                // leaves out deamount and voucherId.
                HashMap<String, Object> params = new HashMap<>();
                params.put("ver", info.getAgent()+"");
                params.put("appId", info.getAppId()+"");
                params.put("billno", info.getBillNo()+"");
                params.put("uid", info.getUid()+"");
                params.put("subject", info.getSubject()+"");
                params.put("extrainfo", info.getExtraInfo()+"");
                params.put("orderType", info.getOrderType()+"");
                params.put("amount", info.getAmount()+"");
                params.put("serverId", info.getServerId()+"");
                params.put("isTest", info.getIsTest());
                // Literal "2", same text as deviceType but not tied to it.
                params.put("device", "2");
                params.put("requestId", System.currentTimeMillis()+"");
                params.put("gamename", info.getRolename());
                params.put("rolelevel", info.getLevel());
                params.put("gameuid", info.getGameuid());
                params.put("roleid", info.getRoleid());
                params.put("productname", info.getProductname());
                params.put("version", "8.1");
                return params;
            }

    public static HashMap<String, Object> buildFullOrderParamsV2(int appId, String ver, String billno, String uid,
                                                                 String amount, String serverId, String subject,
                                                                 String orderType, String extraInfo, String isTest,
                                                                 String gamename, String rolelevel, String gameuid,
                                                                 String roleid, String productname) {
                // Output matches buildFullOrderParamsAlt; only the order of the puts differs,
                // which a HashMap does not keep in its iteration order anyway.
                HashMap<String, Object> params = new HashMap<>();

                params.put("appId", appId + "");
                params.put("billno", billno+"");
                params.put("uid", uid+"");
                params.put("ver", ver+"");
                params.put("amount", amount+"");
                params.put("serverId", serverId+"");
                params.put("subject", subject+"");
                params.put("orderType", orderType+"");
                params.put("extraInfo", extraInfo+"");
                params.put("isTest", isTest+"");
                params.put("requestId", System.currentTimeMillis()+"");
                params.put("device", deviceType);
                params.put("version", "8.1");
                params.put("gamename", gamename);
                params.put("rolelevel", rolelevel);
                params.put("gameuid", gameuid);
                params.put("roleid", roleid);
                params.put("productname", productname);
                return params;
            }

    /**
     * Sends only appId, device, requestId, version and userName; the context argument is not read,
     * so no device data is included.
     */
    public static HashMap<String, Object> buildUserNameParams(final Context mContext, final int appId, String username) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", appId + "");
        params.put("device", deviceType);
        params.put("requestId", System.currentTimeMillis()+"");
        params.put("version", "8.1");
        params.put("userName", username);
        return params;
    }

    public static HashMap<String, Object> buildUserMobileParams(final Context mContext, final int appId, String username, final String mobile) {
        // The mobile argument is put after buildDeviceParams, so it replaces the device's own
        // mobile value under the same key.
        HashMap<String, Object> params = buildDeviceParams(mContext);
        params.put("appId", appId + "");
        params.put("device", deviceType);
        params.put("requestId",System.currentTimeMillis()+"");
        params.put("version", "8.1");
        params.put("userName", username);
        params.put("mobile", mobile);
        return params;
    }

    /**
     * 密码校验登录
     */
    public static HashMap<String, Object> buildPasswordLoginParams(final Context mContext, final int appId, String username, final String password, final String ver) {
        // Same as buildLoginParams except that ver passes through +"" and no gVersion key is
        // added.
        HashMap<String, Object> params = buildDeviceParams(mContext);
        params.put("appId", appId + "");
        params.put("ver", ver+"");
        params.put("device", deviceType);
        params.put("requestId", System.currentTimeMillis()+"");
        params.put("version", "8.1");
        params.put("userName", username);
        params.put("password", password);
        return params;
    }
    /**
     * LogToken 校验参数
     */
    public static HashMap<String, Object> buildLogTokenParams(final Context mContext, final int appId, String username, final String uid, String LogToken , final String ver) {
        // Matches buildTokenLoginParams except that the token goes under LogToken with a capital L
        // instead of loginToken, and device uses deviceType rather than a literal.
        HashMap<String, Object> params = buildDeviceParams(mContext);
        String gVersion = CommonUtils.getGameVersion(mContext);
        params.put("appId", appId + "");
        params.put("ver", ver+"");
        params.put("device", deviceType);
        params.put("requestId", System.currentTimeMillis()+"");
        params.put("version", "8.1");
        params.put("gVersion",gVersion);
        params.put("userName", username);
        params.put("uid", uid);
        params.put("LogToken", LogToken);
        return params;
    }
    public static HashMap<String, Object> buildDeviceExtParams(final Context mContext, final int appId, final String ver) {
        // Device map plus the constant "1" for idfa, deviceinfo, iscrack, useragent and idfv and
        // an empty extinfo; none of these keys collide with a device-map key, so every device
        // value is kept.
        HashMap<String, Object> params = buildDeviceParams(mContext);
        params.put("appId", appId + "");
        params.put("device", deviceType);
        params.put("requestId", System.currentTimeMillis()+"");
        params.put("ver", ver);
        params.put("idfa", "1");
        params.put("deviceinfo","1");
        params.put("iscrack","1");
        params.put("useragent","1");
        params.put("idfv","1");
        params.put("extinfo","");
        params.put("version", "8.1");
        return params;
    }

    public static HashMap<String, Object> buildUidVersionParams(final Context mContext, final int appId, String uid, String ver) {
        HashMap<String, Object> params = new HashMap<>();
        // Creates a DeviceInfo2 only to read udid; version is the game version from CommonUtils,
        // and uid and ver are stored as given.
        params.put("udid", new DeviceInfo2(mContext).getUdid() + "");
        params.put("appId", appId + "");
        params.put("uid", uid);
        params.put("device", "2");
        params.put("ver", ver);
        params.put("requestId", System.currentTimeMillis() + "");
        params.put("version", CommonUtils.getGameVersion(mContext));
        return params;
    }

    public static HashMap<String, Object> buildSmsPasswordParams(final Context mContext, final int appId, String mobile, String code, String ver) {
        // SMS-code request on top of the device map; the mobile argument replaces the device's
        // mobile entry because it is put afterwards.
        HashMap<String, Object> params = buildDeviceParams(mContext);
        params.put("appId", appId + "");
        params.put("ver", ver+"");
        params.put("device", deviceType);
        params.put("requestId", System.currentTimeMillis()+"");
        params.put("version", "8.1");
        params.put("mobile", mobile);
        params.put("password", "123456");
        params.put("code", code);
        return params;
    }

    public static HashMap<String, Object> buildSecurityAnswerParams(final Context mContext, final int appId, String username, final String sec, final String answer, String newPassword) {
        // Security-question request with userName, sec, answer and newPassword as given; the
        // context is not read and no device data is included.
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", appId + "");
        params.put("device", deviceType);
        params.put("requestId", System.currentTimeMillis()+"");
        params.put("version", "8.1");
        params.put("userName", username);
        params.put("sec", sec);
        params.put("answer", answer);
        params.put("newPassword", newPassword);
        return params;
    }

    public static HashMap<String,Object> buildPhoneParams(Context context,int appId,String uid,String phone){
        // Sends uid and the phone argument under the key mobile; it adds no version key and does
        // not read the context.
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", appId + "");
        params.put("uid", uid);
        params.put("mobile", phone);
        params.put("requestId", System.currentTimeMillis()+"");
        params.put("device", deviceType);
        return  params;
    }

    /**
     * 获取充值的参数信息
     */
    public static HashMap<String,Object> buildChargeParams(Context context,int appId,String chargeMoney,
                                                           String pt,
                                                           String mixedVer,
                                                           String uid){

        // Top-up map: chargeMoney stays the caller's String, pt and mixedVer keep their own key
        // names, and isMix is the String "0".
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", appId + "");
        params.put("device", deviceType);
        params.put("requestId", System.currentTimeMillis()+"");
        params.put("chargeMoney",chargeMoney);
        params.put("pt",pt);
        params.put("mixedVer",mixedVer);
        params.put("isMix","0");
        params.put("version", "8.1");
        params.put("uid",uid);
        return  params;

    }

}
