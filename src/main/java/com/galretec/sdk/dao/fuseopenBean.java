/*
 * Holds one platform string, readable only through its getter.
 */
package com.galretec.sdk.dao;

public class fuseopenBean {
    private String platform;

    public String getPlatform() {
        return platform;
    }
}
