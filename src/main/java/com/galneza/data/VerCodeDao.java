/*
 * Holds a phone number and a verification code, both "" by default, read from "phone" and
 * "verifiCode".
 */
package com.galneza.data;

import com.google.gson.annotations.SerializedName;

public class VerCodeDao {
    @SerializedName("phone")
    String phone = "";
    @SerializedName("verifiCode")
    String verifiCode = "";

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVerifiCode() {
        return verifiCode;
    }

    public void setVerifiCode(String verifiCode) {
        this.verifiCode = verifiCode;
    }


    /**
     * The output opens with a comma right after the brace, e.g. VerCodeDao{, phone='...',
     * verifiCode='...'}.
     */
    @Override
    public String toString() {
        return "VerCodeDao{" +
                ", phone='" + phone + '\'' +
                ", verifiCode='" + verifiCode + '\'' +
                '}';
    }
}
