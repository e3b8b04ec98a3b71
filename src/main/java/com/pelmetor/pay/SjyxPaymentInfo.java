/*
 * Mirrors com.pay.SjyxPaymentInfo field for field: the same setters, the same fixed and derived
 * getters, and the same parcel layout. Its CREATOR is the SjyxPaymentInfoCreator in this package.
 * That creator builds an instance with the no-arg constructor and assigns the package-private
 * fields in the order writeToParcel wrote them, so the two methods must change together.
 */
package com.pelmetor.pay;

import android.os.Parcel;
import android.os.Parcelable;

public class SjyxPaymentInfo implements Parcelable {
    int appId;
    /**
     * Package-private so SjyxPaymentInfoCreator, in the same package, can fill them without
     * calling setters.
     */
    String appKey, agent, serverId, oritation, gameMoney, ifOpenSelf;
    String uid, billNo, amount, gameuid, subject, extraInfo, isTest, productId, productname, rolename, roleid, level;
    int multiple;

    /**
     * Android looks up a static field named CREATOR when unparcelling; here it holds the creator
     * from this package.
     */
    public static final Parcelable.Creator<SjyxPaymentInfo> CREATOR = new SjyxPaymentInfoCreator();

    public static Parcelable.Creator<SjyxPaymentInfo> getCreator() {
        return CREATOR;
    }

    /**
     * Used by SjyxPaymentInfoCreator before it assigns each field; all strings start null and both
     * ints start at zero.
     */
    public SjyxPaymentInfo() {
    }

    public int getAppId() {
        return appId;
    }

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
        // Returns landscape whatever was passed to setOritation; the stored value is still
        // parcelled.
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
        // Derived from appId: appId 1001 returns 1001 as a string, and setSubject has no effect on
        // the result.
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
        // Always an empty string; the stored isTest travels only through the parcel and toString.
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
        return 0;
    }

    public String toString() {
        // Prints the raw fields, so for oritation, subject and isTest it can differ from what the
        // getters return.
        return "SjyxPaymentInfo{appId=" + this.appId + ", appKey='" + this.appKey + '\'' + ", agent='" + this.agent + '\'' + ", serverId='" + this.serverId + '\'' + ", oritation='" + this.oritation + '\'' + ", billNo='" + this.billNo + '\'' + ", amount='" + this.amount + '\'' + ", extraInfo='" + this.extraInfo + '\'' + ", subject='" + this.subject + '\'' + ", uid='" + this.uid + '\'' + ", isTest='" + this.isTest + '\'' + ", gameMoney='" + this.gameMoney + '\'' + ", multiple=" + this.multiple + ", rolename='" + this.rolename + '\'' + ", level='" + this.level + '\'' + ", gameuid='" + this.gameuid + '\'' + ", roleid='" + this.roleid + '\'' + ", productname='" + this.productname + '\'' + ", productId='" + this.productId + '\'' + ", ifOpenSelf='" + this.ifOpenSelf + '\'' + '}';
    }

    /**
     * Each write here has a matching read at the same position in
     * SjyxPaymentInfoCreator.readFromParcel. Adding, removing or reordering a field on only one
     * side misaligns every value after it; for example, multiple would be read from a string slot.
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
