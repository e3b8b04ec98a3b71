/*
 * Holds one login reply as Gson reads it from JSON. It carries identity and token strings, a user
 * type, a hint, nested NoticeDao and FloatDao objects, several boolean flags, and one code set
 * only through its setter. Accessors read and write the fields directly. Two pairs of getters
 * return the same flag under different names. getAccount bundles the current user name, password
 * and uid into a new UserAccount each time it is called.
 */
package com.galneza.data;

import com.galneza.user.UserAccount;

import com.google.gson.annotations.SerializedName;

public class LoginDao {
    /**
     * The timestamp is kept as a string, so no number parsing or range check happens here.
     */
    @SerializedName("timestamp")
    String timestamp;
    @SerializedName("uid")
    String uid;
    @SerializedName("userName")
    String userName;
    @SerializedName("sign")
    String sign;
    @SerializedName("token")
    String token;
    @SerializedName("userType")
    int userType;
    @SerializedName("userHint")
    String userHint;
    /**
     * Stays null when "notice" is missing from the reply.
     */
    @SerializedName("notice")
    NoticeDao notice;
    /**
     * Stays null when "floatPoint" is absent. FloatDao's defaults, such as menuNum 2, apply only
     * when the object is present.
     */
    @SerializedName("floatPoint")
    FloatDao floatPoint;
    @SerializedName("password")
    String password;
    int extraCode;
    @SerializedName("EncryptToken")
    String encryptToken;
    /**
     * Defaults to true, unlike the other flags. A reply without "new_article" therefore reads as
     * true.
     */
    @SerializedName("new_article")
    boolean newArticle = true;
    /**
     * The key names differ from the Java names: "is_validate", "bund_mobile" and "isforce".
     */
    @SerializedName("is_validate")
    boolean isValidate = false;
    @SerializedName("bund_mobile")
    boolean bundMobile = false;
    @SerializedName("isforce")
    boolean isforce = false;

    public int getExtraCode() {
        return extraCode;
    }

    public void setExtraCode(int extraCode) {
        this.extraCode = extraCode;
    }

    public void setFloatPoint(FloatDao floatPoint) {
        this.floatPoint = floatPoint;
    }

    public void setNotice(NoticeDao notice) {
        this.notice = notice;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setBundMobile(boolean isBundMobile) {
        this.bundMobile = isBundMobile;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setIsforce(boolean isforce) {
        this.isforce = isforce;
    }

    /**
     * isBundMobile and hasBundMobile both return bundMobile.
     */
    public boolean isBundMobile() {
        return bundMobile;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setNewArticle(boolean isNewArticle) {
        this.newArticle = isNewArticle;
    }

    /**
     * isForce and hasForce both return isforce.
     */
    public boolean isForce() {
        return isforce;
    }

    public FloatDao getFloatPoint() {
        return floatPoint;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setIsValidate(boolean isValidate) {
        this.isValidate = isValidate;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public NoticeDao getNotice() {
        return notice;
    }

    public void setUserHint(String userHint) {
        this.userHint = userHint;
    }

    public String getUid() {
        return uid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public void setEncryptToken(String encryptToken) {
        this.encryptToken = encryptToken;
    }

    public String getSign() {
        return sign;
    }

    public String getToken() {
        return token;
    }

    public int getUserType() {
        return userType;
    }

    public String getUserHint() {
        return userHint;
    }

    public String getPassword() {
        return password;
    }

    public boolean isNewArticle() {
        return newArticle;
    }

    public boolean isValidate() {
        return isValidate;
    }

    public boolean hasBundMobile() {
        return bundMobile;
    }

    public boolean hasForce() {
        return isforce;
    }

    public String getEncryptToken() {
        return encryptToken;
    }

    /**
     * extraCode is left out of the output. notice and floatPoint print through their own toString.
     */
    @Override
    public String toString() {
        return "LoginDao{" +
                "timestamp='" + timestamp + '\'' +
                ", uid='" + uid + '\'' +
                ", userName='" + userName + '\'' +
                ", sign='" + sign + '\'' +
                ", token='" + token + '\'' +
                ", userType=" + userType +
                ", userHint='" + userHint + '\'' +
                ", notice=" + notice +
                ", password='" + password + '\'' +
                ", EncryptToken='" + encryptToken + '\'' +
                ", new_article=" + newArticle +
                ", is_validate=" + isValidate +
                ", bund_mobile=" + bundMobile +
                ", isforce=" + isforce +
                ", floatPoint=" + floatPoint +
                '}';
    }

    /** The signed-in account this login names. */
    public UserAccount getAccount() {
        // The arguments go in the order userName, password, uid. Each call builds a fresh object
        // from the current values, so later setter calls are not seen by accounts built earlier.
        return new UserAccount(userName, password, uid);
    }
}
