/*
 * Setters take primitives and box them into the wrapper fields, and getters hand the wrappers
 * back. Each field is set and read on its own, with no range checks and no check that server_id
 * and server_name agree.
 */
package com.galretec.sdk.dao;

/**
 * The game's role; serialised with Gson for the role upload and the pay page. Unset values stay null; role_type has no setter and stays 0.
 */
public class RoleInfoBean {
    /**
     * Starting at 0 rather than null makes this the one numeric field that always appears in Gson
     * output.
     */
    private Integer role_type = 0;
    private String server_id;
    private String server_name;
    private String role_id;
    private String role_name;
    private String party_name;
    /**
     * Boxed so that never set differs from 0: a level set to 0 is sent as 0, while an unset one is
     * left out of the JSON.
     */
    private Integer role_level;
    private Integer role_vip;
    private Float role_balence;
    private String rolelevel_ctime;
    private String rolelevel_mtime;

    /**
     * Both times are kept as strings exactly as given; nothing here parses or checks their format.
     */
    public void setRolelevel_ctime(String rolelevel_ctime) {
        this.rolelevel_ctime = rolelevel_ctime;
    }

    public void setRolelevel_mtime(String rolelevel_mtime) {
        this.rolelevel_mtime = rolelevel_mtime;
    }

    public void setParty_name(String party_name) {
        this.party_name = party_name;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public void setRole_balence(float role_balence) {
        this.role_balence = role_balence;
    }

    public void setRole_level(int role_level) {
        this.role_level = role_level;
    }

    public void setRole_vip(int role_vip) {
        this.role_vip = role_vip;
    }

    public Integer getRole_type() {
        return role_type;
    }

    public String getServer_id() {
        return server_id;
    }

    public String getServer_name() {
        return server_name;
    }

    public String getRole_id() {
        return role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getParty_name() {
        return party_name;
    }

    /**
     * Returns null when setRole_level was never called, and assigning that to an int unboxes it
     * and throws NullPointerException.
     */
    public Integer getRole_level() {
        return role_level;
    }

    public Integer getRole_vip() {
        return role_vip;
    }

    public Float getRole_balence() {
        return role_balence;
    }

    public String getRolelevel_ctime() {
        return rolelevel_ctime;
    }

    public String getRolelevel_mtime() {
        return rolelevel_mtime;
    }
}
