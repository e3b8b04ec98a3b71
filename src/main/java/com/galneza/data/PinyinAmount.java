/*
 * Pairs a pinyin string with an amount string, read from JSON by Gson under the keys py and
 * amount, and passed between Android components as a Parcelable.
 */
package com.galneza.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PinyinAmount implements Parcelable {
    @SerializedName("py")
    private String pinyin;
    @SerializedName("amount")
    private String amount;

    /**
     * Reads in the same order writeToParcel writes, pinyin then amount; changing one order without
     * the other swaps the two values.
     */
    protected PinyinAmount(Parcel in) {
        pinyin = in.readString();
        amount = in.readString();
    }

    public PinyinAmount(String pinyin, String amount) {
        this.pinyin = pinyin;
        this.amount = amount;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Android looks up this static field named CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<PinyinAmount> CREATOR = new PinyinAmountCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pinyin);
        dest.writeString(amount);
    }
}
