/*
 * Two read-only status strings, status and cpstatus.
 */
package com.galretec.sdk.dao;

public class OrderInfoBean {
    private String status;
    private String cpstatus;

    public String getStatus() {
        return status;
    }

    public String getCpstatus() {
        return cpstatus;
    }
}
