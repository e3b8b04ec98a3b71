/*
 * Holds an update notice's text and download address, filled through setters and read by the
 * update dialog.
 */
package com.h5.bean;

/**
 * An available update from /sdk/update: its message and its data (the download address).
 */
public class UpdateBean {

    private String msg;
    private String data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
