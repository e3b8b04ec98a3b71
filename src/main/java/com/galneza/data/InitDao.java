/*
 * Gathers one JSON configuration reply into a single Serializable object. It holds contact fields,
 * account credentials, app and update strings, a domain list, agreement and privacy texts, a
 * voucher flag, a display state, and nested NoticeDao and ExitDao objects. Every accessor reads or
 * writes one field directly, with no validation. Nested values exist only when their JSON keys are
 * present. toString prints all sixteen fields.
 */
package com.galneza.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InitDao implements Serializable {
    /**
     * The JSON key is upper-case "QQ", while the getter and setter use the name qq.
     */
    @SerializedName("QQ")
    String qq;

    @SerializedName("phone")
    String phone ;

    @SerializedName("userName")
    String userName;
    @SerializedName("password")
    String password;
    @SerializedName("installApp")
    String installApp;

    @SerializedName("appUrl")
    String appUrl ;
    /**
     * Stays null when "notice" is absent. NoticeDao's own empty-string defaults apply only once
     * that object exists.
     */
    @SerializedName("notice")
    NoticeDao notice;
    @SerializedName("upappdata")
    String upAppData;
    @SerializedName("apkVersion")
    String apkVersion;

    /**
     * getDomain returns this very list, so changes a caller makes to it show up here, and it is
     * null when the key is missing.
     */
    @SerializedName("domain")
    List<String> domain;
    @SerializedName("agreement")
    String agreement ;
    @SerializedName("privacy")
    String privacy ;
    /**
     * Stays false unless the JSON supplies "useVoucher" as true.
     */
    @SerializedName("useVoucher")
    boolean useVoucher;

    /**
     * The value 3 survives only when the key is absent and Gson uses the implicit no-argument
     * constructor.
     */
    @SerializedName("thirdShowState")
    int thirdShowState = 3;
    /**
     * ExitDao implements Serializable, which lets Java serialization of this class succeed when
     * exitData is set.
     */
    @SerializedName("exitdata")
    ExitDao exitData ;
    @SerializedName("h5_game_url")
    String h5GameUrl ;

    public ExitDao getExitData() {
        return exitData;
    }
    public void setThirdShowState(int thirdShowState) {
        this.thirdShowState = thirdShowState;
    }

    public void setExitData(ExitDao exitData) {
        this.exitData = exitData;
    }

    public void setNotice(NoticeDao notice) {
        this.notice = notice;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setDomain(List<String> domain) {
        this.domain = domain;
    }

    public void setUseVoucher(boolean useVoucher) {
        this.useVoucher = useVoucher;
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

    public String getInstallApp() {
        return installApp;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public NoticeDao getNotice() {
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
    public String getInstallAppName() {
        return installApp;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setH5GameUrl(String h5GameUrl) {
        this.h5GameUrl = h5GameUrl;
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

    public String getH5GameUrl() {
        return h5GameUrl;
    }

    /**
     * notice prints through NoticeDao's toString. exitData falls back to Object's class-and-hash
     * form, because ExitDao does not override toString.
     */
    @Override
    public String toString() {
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
                ", thirdShowState=" + thirdShowState +
                ", exitdata=" + exitData +
                ", h5GameUrl='" + h5GameUrl + '\'' +
                '}';
    }
}
