/*
 * Holds the parameters of one payment order and carries them between Android components as a
 * Parcelable. The static factory copies fields from an SjyxPaymentInfo, turns the amount text into
 * a float and sets the order type from whether a uid was given. writeToParcel and the CREATOR must
 * write and read the same fields in the same order, because a Parcel is read back in sequence with
 * no field names. coupon and productId are not part of that sequence, so a copy rebuilt from a
 * parcel has both null.
 */
package com.galneza.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.galneza.data.CouponDao;
import com.dordavex.blend.common.SjyxPaymentInfo;

public final class PaymentInfo implements Parcelable {

	/**
	 * Copies the fields across one at a time. Float.parseFloat throws NumberFormatException when
	 * the amount text is not a number and NullPointerException when it is null, so a bad amount
	 * stops creation. type is not copied and stays at its default of 1.
	 */
	public static PaymentInfo create(SjyxPaymentInfo paymentInfo) {
		PaymentInfo info = new PaymentInfo();
		info.setAppId(paymentInfo.getAppId());
		info.setAppKey(paymentInfo.getAppKey());
		info.setAgent(paymentInfo.getAgent());
		info.serverId = paymentInfo.getServerId();
		info.oritation = paymentInfo.getOritation();
		info.setBillNo(paymentInfo.getBillNo());
		info.setAmount(Float.parseFloat(paymentInfo.getAmount()));
		info.extraInfo = paymentInfo.getExtraInfo();
		info.subject = paymentInfo.getSubject();
		info.setUid(paymentInfo.getUid());
		info.isTest = paymentInfo.getIsTest();
		info.gameMoney = paymentInfo.getGameMoney();
		info.multiple = paymentInfo.getMultiple();
		info.rolename = paymentInfo.getRolename();
		info.level = paymentInfo.getLevel();
		info.roleid = paymentInfo.getRoleid();
		info.setGameuid(paymentInfo.getGameuid());
		info.setProductname(paymentInfo.getProductname());
		info.productId = paymentInfo.getProductId();
		// An order with a null or empty uid gets type "1"; any other uid gets "0". For example,
		// uid "" gives "1" and uid "1024" gives "0".
		if (paymentInfo.getUid() == null || "".equals(paymentInfo.getUid())) {
			info.setOrderType("1");
		} else {
			info.setOrderType("0");
		}
		return info;
	}

	int appId;
	String appKey;
	String agent;
	String serverId;
	String oritation;
	String billNo;
	float amount;
	String extraInfo;
	String subject;
	String uid;
	String isTest;
	String gameMoney;
	int multiple;
	String rolename;
	String level;
	String roleid;
	String gameuid;
	String productname;
	/**
	 * Set only through setCoupon and never written to the parcel, so it does not survive a trip
	 * through an Intent.
	 */
	private CouponDao coupon;
	/**
	 * Filled only by create and not parcelled.
	 */
	private String productId;
	String orderType = "0";

	/**
	 * Defaults to 1. PaymentActivity shows the channel list when this is 1 and the web payment
	 * page for any other value.
	 */
	int type = 1;

	public static Parcelable.Creator<PaymentInfo> getCREATOR() {
		return CREATOR;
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

	public String getServerId() {
		return serverId;
	}

	public String getOritation() {
		return oritation;
	}

	public String getBillNo() {
		return billNo;
	}

	public float getAmount() {
		return amount;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public String getSubject() {
		return subject;
	}

	public String getUid() {
		return uid;
	}

	public int getType() {
		return type;
	}

	public CouponDao getCoupon() {
		return coupon;
	}

	public void setCoupon(CouponDao coupon) {
		this.coupon = coupon;
	}

	public String getProductId() {
		return productId;
	}

	public String getIsTest() {
		return isTest;
	}

	public String getGameMoney() {
		return gameMoney;
	}

	public int getMultiple() {
		return multiple;
	}

	public String getRolename() {
		return rolename;
	}

	public String getLevel() {
		return level;
	}

	public String getRoleid() {
		return roleid;
	}

	public String getGameuid() {
		return gameuid;
	}

	public String getProductname() {
		return productname;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// The order of these writes is the wire format. It must match createFromParcel exactly,
		// including gameuid coming before roleid, or every later value lands in the wrong field.
		parcel.writeInt(this.appId);
		parcel.writeString(this.appKey);
		parcel.writeString(this.agent);
		parcel.writeString(this.serverId);
		parcel.writeString(this.oritation);
		parcel.writeString(this.billNo);
		parcel.writeFloat(this.amount);
		parcel.writeString(this.extraInfo);
		parcel.writeString(this.subject);
		parcel.writeString(this.uid);
		parcel.writeString(this.isTest);
		parcel.writeString(this.gameMoney);
		parcel.writeInt(this.multiple);
		parcel.writeString(this.rolename);
		parcel.writeString(this.level);
		parcel.writeString(this.gameuid);
		parcel.writeString(this.roleid);
		parcel.writeString(this.productname);
		parcel.writeString(this.orderType);
		parcel.writeInt(this.type);
	}

	public void setUid(String str) {
		this.uid = str;
	}

	public void setType(int i) {
		this.type = i;
	}

	public void setAppId(int i) {
		this.appId = i;
	}

	public void setAppKey(String str) {
		this.appKey = str;
	}

	public void setAgent(String str) {
		this.agent = str;
	}

	public void setGameuid(String gameuid) {
		this.gameuid = gameuid;
	}

	public void setProductname(String productname) {
		this.productname = productname;
	}

	public void setBillNo(String str) {
		this.billNo = str;
	}

	public void setAmount(float f) {
		this.amount = f;
	}

	public static final Creator<PaymentInfo> CREATOR = new Creator<PaymentInfo>() {
		@Override
		public PaymentInfo createFromParcel(Parcel parcel) {
			// Reads in the same order writeToParcel wrote. A field added on one side must be added
			// at the same position on the other.
			PaymentInfo paymentInfo = new PaymentInfo();
			paymentInfo.setAppId(parcel.readInt());
			paymentInfo.setAppKey(parcel.readString());
			paymentInfo.setAgent(parcel.readString());
			paymentInfo.serverId = parcel.readString();
			paymentInfo.oritation = parcel.readString();
			paymentInfo.setBillNo(parcel.readString());
			paymentInfo.setAmount(parcel.readFloat());
			paymentInfo.extraInfo = parcel.readString();
			paymentInfo.subject = parcel.readString();
			paymentInfo.setUid(parcel.readString());
			paymentInfo.isTest = parcel.readString();
			paymentInfo.gameMoney = parcel.readString();
			paymentInfo.multiple = parcel.readInt();
			paymentInfo.rolename = parcel.readString();
			paymentInfo.level = parcel.readString();
			paymentInfo.setGameuid(parcel.readString());
			paymentInfo.roleid = parcel.readString();
			paymentInfo.setProductname(parcel.readString());
			paymentInfo.setOrderType(parcel.readString());
			paymentInfo.setType(parcel.readInt());
			return paymentInfo;
		}

		@Override
		public PaymentInfo[] newArray(int i) {
			return new PaymentInfo[i];
		}
	};
}
