/*
 * Order record built from the caller-facing SjyxPaymentInfo by create and parceled through
 * PaymentInfoCreator. create copies each getter result, parses the amount text into a float and
 * derives orderType from whether a uid is present. writeToParcel and
 * PaymentInfoCreator.readPaymentInfo must list the twenty fields in the same order and with the
 * same types (two ints, one float, the rest strings), since a Parcel carries no field names.
 */
package com.dordavex.blend.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 内部支付类
 */
public final class PaymentInfo implements Parcelable
{
	int appId;
	String appKey;
	String agent;
	String serverId;
	String oritation;
	String billNo;
	/**
	 * Parsed from text by create; for example "6.00" becomes 6.0 and prints as 6.0 in toString.
	 */
	float amount;
	String extraInfo;
	String subject;
	String uid;
	String isTest;
	String gameMoney;
	int multiple;
	String rolename;//角色名称
	String level;//角色等级
	String gameuid;
	String roleid;//角色id
	String productname;//商品名称
	String orderType; //订单类型 有 uid 时为 "0"，否则为 "1"
	String productId;
	public static final Parcelable.Creator<PaymentInfo> CREATOR = new PaymentInfoCreator();

	/**
	 * Reads every value through sji's getters, not its fields, so a getter that computes or fixes
	 * its result decides what is stored here rather than the value its setter received.
	 */
	public static PaymentInfo create(SjyxPaymentInfo sji)
	{
		PaymentInfo info = new PaymentInfo();
		info.appId = sji.getAppId();
		info.appKey = sji.getAppKey();
		info.agent = sji.getAgent();
		info.serverId = sji.getServerId();
		info.oritation = sji.getOritation();
		info.billNo = sji.getBillNo();
		// Float.parseFloat throws NullPointerException on a null amount and NumberFormatException
		// on non-numeric text; neither is caught here, so it reaches the caller. Surrounding
		// whitespace is accepted, so " 6.5 " gives 6.5.
		info.amount = Float.parseFloat(sji.getAmount());
		info.extraInfo = sji.getExtraInfo();
		info.subject = sji.getSubject();
		info.uid = sji.getUid();
		info.isTest = sji.getIsTest();
		info.gameMoney = sji.getGameMoney();
		info.multiple = sji.getMultiple();
		info.rolename = sji.getRolename();
		info.level = sji.getLevel();
		info.roleid = sji.getRoleid();
		info.gameuid = sji.getGameuid();
		info.productname = sji.getProductname();
		info.productId = sji.getProductId();
		// Null and empty uid both give "1"; any other text, even a single space, gives "0".
		if(sji.getUid() == null || "".equals(sji.getUid()))
		{
			info.orderType = "1";
		}
		else
		{
			info.orderType = "0";
		}
		return info;
	}

	public static Creator<PaymentInfo> getCREATOR()
	{
		return CREATOR;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public String getAgent()
	{
		return agent;
	}

	public float getAmount()
	{
		return amount;
	}

	public int getAppId()
	{
		return appId;
	}

	public String getAppKey()
	{
		return appKey;
	}

	public String getBillNo()
	{
		return billNo;
	}

	public String getExtraInfo()
	{
		return extraInfo;
	}

	public String getGameMoney()
	{
		return gameMoney;
	}

	public String getGameuid()
	{
		return gameuid;
	}

	public String getIsTest()
	{
		return isTest;
	}

	public String getLevel()
	{
		return level;
	}

	public int getMultiple()
	{
		return multiple;
	}

	public String getOrderType()
	{
		return orderType;
	}

	public String getOritation()
	{
		return oritation;
	}

	public String getProductId()
	{
		return productId;
	}

	public String getProductname()
	{
		return productname;
	}

	public String getRoleid()
	{
		return roleid;
	}

	public String getRolename()
	{
		return rolename;
	}

	public String getServerId()
	{
		return serverId;
	}

	public String getSubject()
	{
		return subject;
	}

	public String getUid()
	{
		return uid;
	}

	/**
	 * Only some fields have setters; the others are filled by create or by PaymentInfoCreator
	 * through package access.
	 */
	public void setAmount(float amount)
	{
		this.amount = amount;
	}

	public void setAppId(int appId)
	{
		this.appId = appId;
	}

	public void setAppKey(String appKey)
	{
		this.appKey = appKey;
	}

	public void setOrderType(String orderType)
	{
		this.orderType = orderType;
	}

	public void setProductname(String productname)
	{
		this.productname = productname;
	}

	public void setUid(String uid)
	{
		this.uid = uid;
	}

	/**
	 * Any string may be null; Parcel.writeString records null and readString returns it, so null
	 * fields survive the round trip.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(appId);
		dest.writeString(appKey);
		dest.writeString(agent);
		dest.writeString(serverId);
		dest.writeString(oritation);
		dest.writeString(billNo);
		dest.writeFloat(amount);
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
		dest.writeString(orderType);
		dest.writeString(productId);
	}

	@Override
	public String toString()
	{
		return "PaymentInfo{" +
				"appId=" + appId +
				", appKey='" + appKey + '\'' +
				", agent='" + agent + '\'' +
				", serverId='" + serverId + '\'' +
				", oritation='" + oritation + '\'' +
				", billNo='" + billNo + '\'' +
				", amount=" + amount +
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
				", orderType='" + orderType + '\'' +
				", productId='" + productId + '\'' +
				'}';
	}
}
