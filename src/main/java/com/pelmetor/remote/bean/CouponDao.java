/*
 * Describes a coupon as received in JSON and passed between Android components. Gson fills the
 * fields by the snake_case keys named in @SerializedName. The Parcel constructor and writeToParcel
 * copy the same eleven values in the same order, and CouponDaoCreator calls that constructor when
 * Android unparcels one.
 */
package com.pelmetor.remote.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CouponDao implements Parcelable {

	@SerializedName(value = "id")
	private String id;
	@SerializedName(value = "gift_name")
	private String giftName;
	@SerializedName(value = "description")
	private String description;
	@SerializedName(value = "images")
	private String images;
	/**
	 * Stored as a String; toString prints it unquoted, unlike the other strings.
	 */
	@SerializedName(value = "game_id")
	private String gameId;
	@SerializedName(value = "use_start_time")
	private String useStartTime;
	@SerializedName(value = "use_end_time")
	private String useEndTime;
	/**
	 * money and smoney are ints, written and read with writeInt and readInt as the eighth and
	 * ninth values.
	 */
	@SerializedName(value = "money")
	private int money;
	@SerializedName(value = "smoney")
	private int smoney;
	@SerializedName(value = "type")
	private String type;
	/**
	 * Starts at 4 for objects built with the no-arg constructor. Gson uses that constructor, so a
	 * JSON object without status keeps 4, while one with status overwrites it.
	 */
	@SerializedName(value = "status")
	private int status = 4;

	public String getId() {
		return id;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGiftName() {
		return giftName;
	}

	public void setSmoney(int smoney) {
		this.smoney = smoney;
	}

	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}

	public String getDescription() {
		return description;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImages() {
		return images;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public CouponDao() {
	}

	/**
	 * Reads in the exact order writeToParcel writes: seven strings, two ints, a string, then an
	 * int. Protected access still lets CouponDaoCreator, in this package, call it.
	 */
	protected CouponDao(Parcel in) {
		this.id = in.readString();
		this.giftName = in.readString();
		this.description = in.readString();
		this.images = in.readString();
		this.gameId = in.readString();
		this.useStartTime = in.readString();
		this.useEndTime = in.readString();
		this.money = in.readInt();
		this.smoney = in.readInt();
		this.type = in.readString();
		this.status = in.readInt();
	}

	@Override
	public int describeContents() {
		// No file descriptors or other special objects are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.giftName);
		dest.writeString(this.description);
		dest.writeString(this.images);
		dest.writeString(this.gameId);
		dest.writeString(this.useStartTime);
		dest.writeString(this.useEndTime);
		dest.writeInt(this.money);
		dest.writeInt(this.smoney);
		dest.writeString(this.type);
		// status goes last, so a rebuilt coupon keeps whatever status was set, not the default 4.
		dest.writeInt(this.status);
	}

	/**
	 * Android finds the creator through this static field named CREATOR.
	 */
	public static final Parcelable.Creator<CouponDao> CREATOR = new CouponDaoCreator();

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public String getUseStartTime() {
		return useStartTime;
	}

	public void setUseStartTime(String useStartTime) {
		this.useStartTime = useStartTime;
	}

	public String getUseEndTime() {
		return useEndTime;
	}

	public void setUseEndTime(String useEndTime) {
		this.useEndTime = useEndTime;
	}

	public int getMoney() {
		return money;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getSmoney() {
		return smoney;
	}

	public String getType() {
		return type;
	}

	public int getStatus() {
		return status;
	}

	@Override
	public String toString() {
		// Labels use the JSON key names rather than the Java field names.
		return "CouponDao{" +
				"id='" + id + '\'' +
				", gift_name='" + giftName + '\'' +
				", description='" + description + '\'' +
				", images='" + images + '\'' +
				", game_id=" + gameId +
				", use_start_time='" + useStartTime + '\'' +
				", use_end_time='" + useEndTime + '\'' +
				", money=" + money +
				", smoney=" + smoney +
				", type='" + type + '\'' +
				", status=" + status +
				'}';
	}

}
