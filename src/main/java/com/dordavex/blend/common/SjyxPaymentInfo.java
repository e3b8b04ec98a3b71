/*
 * Order details filled through setters and handed to Sjyx.payment; PaymentInfo.create converts it
 * by reading the getters. Most getters return the stored field, but getIsTest, getOritation and
 * getSubject compute or fix their result in the getter, while toString and writeToParcel use the
 * raw fields, so for those three the getter and the parcel can differ. writeToParcel and
 * SjyxPaymentInfoCreator.readSjyxPaymentInfo share one order of twenty values, two ints and
 * eighteen strings.
 */
package com.dordavex.blend.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 对外支付类
 */
public class SjyxPaymentInfo implements Parcelable {
	/**
	 * No initialisers: unset strings are null and unset ints are 0, unlike LoginInfo's
	 * empty-string defaults.
	 */
	int appId;
	String appKey;
	String agent;
	String serverId;
	String oritation;
	String billNo;
	/**
	 * Kept as text; PaymentInfo.create turns it into a float with Float.parseFloat, so "6.00"
	 * becomes 6.0, and a null or non-numeric value makes create throw.
	 */
	String amount;
	String extraInfo;
	String subject;
	String uid;
	String isTest;
	String gameMoney;
	int multiple;
	String rolename;// 角色名称
	String level;// 角色等级
	String gameuid;
	String roleid;// 角色id
	String productname;// 商品名称
	String productId;// 产品id
	/**
	 * Has no counterpart in PaymentInfo, so create drops it; it survives only this class's own
	 * parcel round trip.
	 */
	String ifOpenSelf;
	public static final Parcelable.Creator<SjyxPaymentInfo> CREATOR = new SjyxPaymentInfoCreator();
	public static Creator<SjyxPaymentInfo> getCreator() {
		return CREATOR;
	}

	@Override
	public int describeContents() {

		return 0;
	}

	public String getAgent() {
		return agent;
	}

	public String getAmount() {
		return amount;
	}

	public int getAppId() {
		return appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getBillNo() {
		return billNo;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public String getGameMoney() {
		return gameMoney;
	}

	public String getGameuid() {
		return gameuid;
	}

	public String getIfOpenSelf() {
		return ifOpenSelf;
	}

	/**
	 * Returns an empty string whatever setIsTest stored, so PaymentInfo.create stores "" as
	 * isTest.
	 */
	public String getIsTest() {
		return "";
	}

	public String getLevel() {
		return level;
	}

	public int getMultiple() {
		return multiple;
	}

	/**
	 * Returns "landscape" whatever setOritation stored; the stored value is still parceled and
	 * printed.
	 */
	public String getOritation() {
		return "landscape";
	}

	public String getProductId() {
		return productId;
	}

	public String getProductname() {
		return productname;
	}

	public String getRoleid() {
		return roleid;
	}

	public String getRolename() {
		return rolename;
	}

	public String getServerId() {
		return serverId;
	}

	/**
	 * The value given to setSubject stays in the field and the parcel but is not returned here;
	 * appId 1001 gives "1001".
	 */
	public String getSubject() {
		// 返回 appId 的字符串形式
		return appId+"";
	}

	public String getUid() {
		return uid;
	}

	public void setAgent(String agent) {
		this.agent = agent;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public void setGameMoney(String gamemoney) {
		this.gameMoney = gamemoney;
	}

	public void setGameuid(String gameuid) {
		this.gameuid = gameuid;
	}

	public void setIfOpenSelf(String ifOpenSelf) {
		this.ifOpenSelf = ifOpenSelf;
	}

	public void setIsTest(String isTest) {
		this.isTest = isTest;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setMultiple(int multiple) {
		this.multiple = multiple;
	}

	public void setOritation(String oritation) {
		this.oritation = oritation;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductname(String productname) {
		this.productname = productname;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}


	/**
	 * Writes the raw fields, not the getter results, so isTest, oritation and subject keep what
	 * the setters stored; null strings are written and read back as null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(appId);
		dest.writeString(appKey);
		dest.writeString(agent);
		dest.writeString(serverId);
		dest.writeString(oritation);
		dest.writeString(billNo);
		dest.writeString(amount);
		dest.writeString(extraInfo);
		dest.writeString(subject);
		dest.writeString(uid);
		dest.writeString(isTest);
		dest.writeString(gameMoney);
		dest.writeInt(multiple);
		dest.writeString(rolename);
		dest.writeString(level);
		dest.writeString(gameuid);
		dest.writeString(roleid);
		dest.writeString(productname);
		dest.writeString(productId);
		dest.writeString(ifOpenSelf);
	}

	@Override
	public String toString() {
		return "SjyxPaymentInfo{" +
                "appId=" + appId +
                ", appKey='" + appKey + '\'' +
                ", agent='" + agent + '\'' +
                ", serverId='" + serverId + '\'' +
                ", oritation='" + oritation + '\'' +
                ", billNo='" + billNo + '\'' +
                ", amount='" + amount + '\'' +
                ", extraInfo='" + extraInfo + '\'' +
                ", subject='" + subject + '\'' +
                ", uid='" + uid + '\'' +
                ", isTest='" + isTest + '\'' +
                ", gameMoney='" + gameMoney + '\'' +
                ", multiple=" + multiple +
                ", rolename='" + rolename + '\'' +
                ", level='" + level + '\'' +
                ", gameuid='" + gameuid + '\'' +
                ", roleid='" + roleid + '\'' +
                ", productname='" + productname + '\'' +
                ", productId='" + productId + '\'' +
                ", ifOpenSelf='" + ifOpenSelf + '\'' +
                '}';
	}
}
