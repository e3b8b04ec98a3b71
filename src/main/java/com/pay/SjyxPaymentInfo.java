/*
 * Holds the data for one payment request (the app and agent it comes from, the player's role, and
 * the product and amount) and carries it between Android components as a Parcelable. Callers fill
 * it through the setters. writeToParcel then flattens every field, the strings and the two ints,
 * in one fixed order, and the CREATOR rebuilds an object by reading that order back. Three getters
 * do not return their stored field: orientation is fixed, the subject is derived from appId, and
 * the test flag is always empty. toString and the parcel still carry the values that were set.
 */
package com.pay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付信息Model
 */
public class SjyxPaymentInfo implements Parcelable {

    /**
     * Android finds this CREATOR by name; it is this package's own SjyxPaymentInfoCreator, not the
     * one in com.pelmetor.pay.
     */
    public static final Parcelable.Creator<SjyxPaymentInfo> CREATOR = new SjyxPaymentInfoCreator();

    /**
     * Returns the same shared CREATOR instance, so code that asks for it gets the object Android
     * uses when unparcelling.
     */
    public static Parcelable.Creator<SjyxPaymentInfo> getCreator() {
        return CREATOR;
    }

    /**
     * Fields are package-private and there is no constructor besides the implicit one, so
     * same-package code can build an instance and assign fields directly.
     */
    int appId;// 游戏ID
    String appKey;// 游戏key
    String agent;// 渠道号
    String serverId;// 服务器号
    String oritation;// 横版竖版

    String uid;// 用户ID
    String billNo;// 订单号
    String amount;// 交易金额
    String extraInfo;// 穿透信息
    String subject;// 商品标题
    String isTest;// 测试标志
    String gameMoney;// 游戏币名称

    /**
     * Held as an int, unlike amount, which is a String; writeToParcel writes it as the second int,
     * between gameMoney and rolename.
     */
    int multiple;// 游戏币汇率倍数
    String rolename;// 角色名称
    String level;// 角色等级
    String gameuid;// 游戏角色ID
    String roleid;// 角色ID
    String productname;// 商品名称
    String productId;// 商品ID
    String ifOpenSelf;// 是否自己的支付界面

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public int getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAgent() {
        return agent;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setOritation(String oritation) {
        this.oritation = oritation;
    }

    public String getOritation() {
        // Ignores the value from setOritation and always returns landscape; the set value survives
        // only in toString and the parcel.
        return "landscape";
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        // Built from appId, not from the subject field: appId 1001 gives the string 1001.
        return appId + "";
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public void setIsTest(String isTest) {
        this.isTest = isTest;
    }

    public String getIsTest() {
        // Returns an empty string no matter what setIsTest stored.
        return "";
    }

    public void setGameMoney(String gameMoney) {
        this.gameMoney = gameMoney;
    }

    public String getGameMoney() {
        return gameMoney;
    }

    public void setIfOpenSelf(String ifOpenSelf) {
        this.ifOpenSelf = ifOpenSelf;
    }

    public int getMultiple() {
        return multiple;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getIfOpenSelf() {
        return ifOpenSelf;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getRolename() {
        return rolename;
    }

    public void setGameuid(String gameuid) {
        this.gameuid = gameuid;
    }

    public String getLevel() {
        return level;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getGameuid() {
        return gameuid;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductname() {
        return productname;
    }

    public String getProductId() {
        return productId;
    }

    public int describeContents() {
        // Zero means no special contents, such as file descriptors, are in the parcel.
        return 0;
    }

    public String toString() {
        // Reads fields directly, so oritation, subject and isTest show the set values rather than
        // what their getters return.
        return "SjyxPaymentInfo{appId=" + appId + ", appKey='" + appKey + '\'' + ", agent='" + agent + '\'' + ", serverId='" + serverId + '\'' + ", oritation='" + oritation + '\'' + ", billNo='" + billNo + '\'' + ", amount='" + amount + '\'' + ", extraInfo='" + extraInfo + '\'' + ", subject='" + subject + '\'' + ", uid='" + uid + '\'' + ", isTest='" + isTest + '\'' + ", gameMoney='" + gameMoney + '\'' + ", multiple=" + multiple + ", rolename='" + rolename + '\'' + ", level='" + level + '\'' + ", gameuid='" + gameuid + '\'' + ", roleid='" + roleid + '\'' + ", productname='" + productname + '\'' + ", productId='" + productId + '\'' + ", ifOpenSelf='" + ifOpenSelf + '\'' + '}';
    }

    /**
     * The write order, which differs from declaration order, is the wire format. The reader must
     * take an int, eleven strings, an int, then seven strings in exactly this sequence, or every
     * later value lands in the wrong field.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(appId);
        parcel.writeString(appKey);
        parcel.writeString(agent);
        parcel.writeString(serverId);
        parcel.writeString(oritation);
        parcel.writeString(billNo);
        parcel.writeString(amount);
        parcel.writeString(extraInfo);
        parcel.writeString(subject);
        parcel.writeString(uid);
        parcel.writeString(isTest);
        parcel.writeString(gameMoney);
        parcel.writeInt(multiple);
        parcel.writeString(rolename);
        parcel.writeString(level);
        parcel.writeString(gameuid);
        parcel.writeString(roleid);
        parcel.writeString(productname);
        parcel.writeString(productId);
        parcel.writeString(ifOpenSelf);
    }

}
