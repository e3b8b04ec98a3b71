/*
 * Describes a payment option that can nest further options of the same type in data. It also
 * carries a list of CouponDao coupons and an nData string. Gson fills it from capitalized keys,
 * and the setters and getters touch one field each. Flags such as isClose and isFixMoney are kept
 * as strings, not booleans. getEncodedNData URL-encodes nData for use in a query. The class
 * declares Parcelable, with its CREATOR supplied by PayConfigCreator.
 */
package com.galneza.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class PayConfig implements Parcelable {

    /**
     * The Android Parcelable contract requires this static field to be named CREATOR.
     */
    public static final Parcelable.Creator<PayConfig> CREATOR = new PayConfigCreator();

    @SerializedName("Id")
    String id;
    @SerializedName("ParentId")
    String parentId;
    @SerializedName("ClassName")
    String className;
    @SerializedName("PayType")
    String payType;
    @SerializedName("PayClass")
    String payClass;
    @SerializedName("SelectMoney")
    String selectMoney;
    @SerializedName("ClientFlag")
    String clientFlag;
    @SerializedName("IsFixMoney")
    String isFixMoney;

    /**
     * The string "0" remains when the key is absent and Gson uses the no-argument constructor.
     */
    @SerializedName("isClose")
    String isClose = "0";

    @SerializedName("Unit")
    String unit;

    /**
     * Rate is read as an int, so a fractional JSON value fails to parse.
     */
    @SerializedName("Rate")
    int rate;

    /**
     * Each element is itself a PayConfig with its own data list, so the JSON can nest to any
     * depth. It is null when the key is absent.
     */
    @SerializedName("data")
    List<PayConfig> data;

    /**
     * Stays null when the "coupon" key is missing. getCoupon returns this list itself.
     */
    @SerializedName("coupon")
    List<CouponDao> coupon ;
    @SerializedName("nData")
    String nData;

    /**
     * Percent-encodes nData as UTF-8, e.g. "a b&c" becomes "a+b%26c". The result is null if nData
     * is null or the charset is rejected.
     */
    public String getEncodedNData() {
        String nDataExtra = null;
        try {
            // Encoding a non-null nData like "x=1" gives "x%3D1". The string-named charset
            // overload declares UnsupportedEncodingException, which is why the call sits in a try.
            nDataExtra = nData == null ? null : URLEncoder.encode(nData.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            // On that exception the trace is printed and nDataExtra keeps its initial null.
            e.printStackTrace();
        }
        return nDataExtra;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setNData(String nData) {
        this.nData = nData;
    }

    public void setCoupon(List<CouponDao> couponList) {
        this.coupon = couponList;
    }

    public List<CouponDao> getCoupon() {
        return coupon;
    }

    public void setData(List<PayConfig> data) {
        this.data = data;
    }

    public void setIsClose(String isClose) {
        this.isClose = isClose;
    }

    public String getIsClose() {
        return isClose;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Gson uses this constructor, so field initializers such as isClose = "0" run before the JSON
     * is applied.
     */
    public PayConfig() {

    }

    /**
     * It sets twelve fields, leaving coupon and nData null.
     */
    public PayConfig(String id, String parentId, String className, String payType, String payClass, String selectMoney, String clientFlag, String isFixMoney, String isClose, String unit, int rate, List<PayConfig> data) {

        this.id = id;
        this.parentId = parentId;
        this.className = className;
        this.payType = payType;
        this.payClass = payClass;
        this.selectMoney = selectMoney;
        this.clientFlag = clientFlag;
        this.isFixMoney = isFixMoney;
        this.isClose = isClose;
        this.unit = unit;
        this.rate = rate;
        this.data = data;
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled content holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }


    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayClass(String payClass) {
        this.payClass = payClass;
    }

    public String getPayClass() {
        return payClass;
    }

    public void setSelectMoney(String selectMoney) {
        this.selectMoney = selectMoney;
    }

    public String getSelectMoney() {
        return selectMoney;
    }

    public void setClientFlag(String clientFlag) {
        this.clientFlag = clientFlag;
    }

    public String getClientFlag() {
        return clientFlag;
    }

    public void setIsFixMoney(String isFixMoney) {
        this.isFixMoney = isFixMoney;
    }

    public String getIsFixMoney() {
        return isFixMoney;
    }

    public int getRate() {
        return rate;
    }

    public List<PayConfig> getData() {
        return data;
    }

    @Override
    public String toString() {
        // Nested data and coupon entries print recursively through their own toString. nData is
        // not included.
        return "PayConfig{" +
                "Id='" + id + '\'' +
                ", ParentId='" + parentId + '\'' +
                ", ClassName='" + className + '\'' +
                ", PayType='" + payType + '\'' +
                ", PayClass='" + payClass + '\'' +
                ", SelectMoney='" + selectMoney + '\'' +
                ", ClientFlag='" + clientFlag + '\'' +
                ", IsFixMoney='" + isFixMoney + '\'' +
                ", isClose='" + isClose + '\'' +
                ", Unit='" + unit + '\'' +
                ", Rate=" + rate +
                ", data=" + data +
                ", coupon=" + coupon +
                '}';
    }


}
