/*
 * Holds the login reply mapped from JSON. It carries account identifiers, token and signature
 * strings, a user type, a hint, a nested Notice and a nested FloatMenuConfig. Several boolean
 * flags have fixed defaults, used when their keys are missing. A separate status integer is set by
 * callers or matched by its own field name.
 */
package com.dordavex.blend.api.dao;

import com.google.gson.annotations.SerializedName;

public class LoginData {

    /**
     * The timestamp is kept as a String, whereas UserInfo2 stores its Timestamp as an int.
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

    /**
     * Stays at 0 when the key is absent.
     */
    @SerializedName("userType")
    int userType;

    @SerializedName("userHint")
    String userHint;

    @SerializedName("notice")
    Notice notice;

    @SerializedName("password")
    String password;

    /**
     * The JSON key is capitalized, unlike the other keys in this class.
     */
    @SerializedName("EncryptToken")
    String encryptToken;

    /**
     * The only flag that defaults to true. The other three booleans start false.
     */
    @SerializedName("new_article")
    boolean newArticle = true;

    @SerializedName("is_validate")
    boolean validate = false;

    @SerializedName("bund_mobile")
    boolean bundMobile = false;

    @SerializedName("isforce")
    boolean force = false;

    /**
     * Null when the reply has no floatPoint object. Its own defaults (count 2, shown, empty menu)
     * only apply once the object is present.
     */
    @SerializedName("floatPoint")
    FloatMenuConfig floatPoint;

    int status ;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setFloatPoint(FloatMenuConfig floatPoint) {
        this.floatPoint = floatPoint;
    }

    public void setNotice(Notice notice) {
        this.notice = notice;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setBundMobile(boolean bundMobile) {
        this.bundMobile = bundMobile;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Reads the same field as isBundMobileEnabled.
     */
    public boolean isBundMobile() {
        return bundMobile;
    }

    /**
     * Reads the same field as isForceEnabled.
     */
    public boolean isForce() {
        return force;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setNewArticle(boolean newArticle) {
        this.newArticle = newArticle;
    }

    public FloatMenuConfig getFloatPoint() {
        return floatPoint;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * The parameter is_validate writes the validate field, whose JSON key is is_validate.
     */
    public void setValidate(boolean is_validate) {
        this.validate = is_validate;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Notice getNotice() {
        return notice;
    }

    public String getUid() {
        return uid;
    }

    public void setUserHint(String userHint) {
        this.userHint = userHint;
    }

    public String getUserName() {
        return userName;
    }

    public void setPassword(String password) {
        this.password = password;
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
        return validate;
    }

    public boolean isBundMobileEnabled() {
        return bundMobile;
    }

    public boolean isForceEnabled() {
        return force;
    }

    public String getEncryptToken() {
        return encryptToken;
    }

    @Override
    public String toString() {
        // Uses the JSON key names as labels and prints token, sign, password and EncryptToken in
        // full. status is not included.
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
                ", is_validate=" + validate +
                ", bund_mobile=" + bundMobile +
                ", isforce=" + force +
                ", floatPoint=" + floatPoint +
                '}';
    }
}
