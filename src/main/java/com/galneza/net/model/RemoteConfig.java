/*
 * A Gson model for the reply of every call in these API interfaces. It reads the one-letter JSON
 * keys r, d, m, t, k and c into a flag, host, notice, token, key and code.
 */
package com.galneza.net.model;

import com.google.gson.annotations.SerializedName;

public class RemoteConfig {
    /**
     * A key missing from the reply leaves its field at the initial value. Missing strings
     * therefore read as empty text rather than null.
     */
    @SerializedName("r")
    private boolean enabled = false;
    @SerializedName("d")
    private String host = "";
    @SerializedName("m")
    private String notice = "";
    @SerializedName("t")
    private String token = "";
    @SerializedName("k")
    private String key = "";
    /**
     * code is public and has no getter or setter, and it reads as 0 when c is absent.
     */
    @SerializedName("c")
    public int code;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public String getHost() {
        return host;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getNotice() {
        return notice;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
