/*
 * Holds appid, appkey, agent, server_id and oritation as a Serializable value object with plain
 * getters and setters.
 */
package com.pelmetor.user;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape, and changing fields
 * can make earlier serialized forms unreadable.
 */
public class LoginInfo implements Serializable {
    /**
     * appid starts at 0 and the strings start empty rather than null, so getters return empty
     * strings until a setter runs; a setter given null replaces that default.
     */
    private int appid;
    private String appkey = "";
    private String agent = "";
    private String server_id = "";
    private String oritation = "";

    public String getAgent() {
        return agent;
    }

    public int getAppid() {
        return appid;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getOritation() {
        return oritation;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setOritation(String oritation) {
        this.oritation = oritation;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String toString() {
        return "LoginInfo{appid=" + this.appid + ", appkey='" + this.appkey + '\'' + ", agent='" + this.agent + '\'' + ", server_id='" + this.server_id + '\'' + ", oritation='" + this.oritation + '\'' + '}';
    }
}
