/*
 * Holds a phone number and a verification code, both strings that default to "".
 */
package com.dordavex.blend.api.dao;

import com.google.gson.annotations.SerializedName;

public class VerifyCodeData {
    @SerializedName("phone")
    String phone = "";

    /**
     * The JSON key is spelled verifiCode, while the field and accessors use verifyCode.
     */
    @SerializedName("verifiCode")
    String verifyCode = "";

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    @Override
    public String toString() {
        // Labels the code with the JSON key verifiCode. The text begins with a comma right after
        // the brace.
        return "VerCodeDao{" +
                ", phone='" + phone + '\'' +
                ", verifiCode='" + verifyCode + '\'' +
                '}';
    }
}
