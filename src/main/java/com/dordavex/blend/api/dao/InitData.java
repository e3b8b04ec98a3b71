/*
 * Holds the start-up reply as a Serializable bean mapped from JSON. It carries contact and account
 * strings, app and download values, a nested Notice, a list of domains, agreement and privacy
 * texts, a voucher flag, a nested ExitAd and an integer display state. Every value is reached
 * through a plain getter or setter, with no checks and no derived fields.
 */
package com.dordavex.blend.api.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InitData implements Serializable {

    /**
     * Mapped from the upper-case JSON key QQ.
     */
    @SerializedName("QQ")
    String qq;

    @SerializedName("phone")
    String phone;

    @SerializedName("userName")
    String userName;

    @SerializedName("password")
    String password;

    @SerializedName("installApp")
    String installApp;

    @SerializedName("appUrl")
    String appUrl;

    /**
     * Null when the reply has no notice object. A Notice's own strings default to empty only once
     * a Notice object exists.
     */
    @SerializedName("notice")
    Notice notice;

    @SerializedName("upappdata")
    String upAppData;

    @SerializedName("apkVersion")
    String apkVersion;

    /**
     * Null, not empty, when the key is missing, so callers must check it before iterating.
     */
    @SerializedName("domain")
    List<String> domain;

    @SerializedName("agreement")
    String agreement;

    @SerializedName("privacy")
    String privacy;

    /**
     * A primitive, so it is false when the key is missing.
     */
    @SerializedName("useVoucher")
    boolean useVoucher;

    /**
     * Null when the key exitdata is absent, because ExitAd is only built when the JSON contains
     * that object.
     */
    @SerializedName("exitdata")
    ExitAd exitData;

    /**
     * Falls back to 3 when the key is missing. A JSON value of 0 replaces it, because 0 is a real
     * value for an int.
     */
    @SerializedName("thirdShowState")
    int thirdShowState = 3;

    public ExitAd getExitData() {
        return exitData;
    }

    public void setThirdShowState(int thirdShowState) {
        this.thirdShowState = thirdShowState;
    }

    public void setExitData(ExitAd exitData) {
        this.exitData = exitData;
    }

    public void setNotice(Notice notice) {
        this.notice = notice;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setDomain(List<String> domain) {
        this.domain = domain;
    }

    /**
     * The parameter is named userVoucher, but it writes the useVoucher field.
     */
    public void setUseVoucher(boolean userVoucher) {
        this.useVoucher = userVoucher;
    }

    public void setInstallApp(String installApp) {
        this.installApp = installApp;
    }

    public boolean isUseVoucher() {
        return useVoucher;
    }

    public List<String> getDomain() {
        return domain;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getPhone() {
        return phone;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns the same field as getInstallAppInfo.
     */
    public String getInstallApp() {
        return installApp;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Notice getNotice() {
        return notice;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getQq() {
        return qq;
    }

    public void setUpAppData(String upAppData) {
        this.upAppData = upAppData;
    }

    public String getUserName() {
        return userName;
    }

    public void setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
    }

    public String getPassword() {
        return password;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    /**
     * Returns the same installApp value as getInstallApp.
     */
    public String getInstallAppInfo() {
        return installApp;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getUpAppData() {
        return upAppData;
    }

    public String getApkVersion() {
        return apkVersion;
    }

    public String getAgreement() {
        return agreement;
    }

    public String getPrivacy() {
        return privacy;
    }

    public int getThirdShowState() {
        return thirdShowState;
    }

    @Override
    public String toString() {
        // Uses the JSON key names as labels and prints every string as it is stored, password
        // included. exitData and thirdShowState are not part of the text.
        return "InitDao{" +
                "QQ='" + qq + '\'' +
                ", phone='" + phone + '\'' +
                ", userName='" + userName + '\'' +
                ", password='" + password + '\'' +
                ", installApp='" + installApp + '\'' +
                ", appUrl='" + appUrl + '\'' +
                ", notice=" + notice +
                ", upappdata='" + upAppData + '\'' +
                ", apkVersion='" + apkVersion + '\'' +
                ", domain=" + domain +
                ", agreement='" + agreement + '\'' +
                ", privacy='" + privacy + '\'' +
                ", useVoucher=" + useVoucher +
                '}';
    }
}
