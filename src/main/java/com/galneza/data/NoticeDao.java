/*
 * Holds a notice link and its title from the JSON keys "url" and "urlTitle". Both start as empty
 * strings, so a missing key leaves "". An explicit JSON null or a setter call with null stores
 * null.
 */
package com.galneza.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NoticeDao implements Serializable {

    @SerializedName("url")
    String url = "";

    @SerializedName("urlTitle")
    String urlTitle = "";

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlTitle() {
        return urlTitle;
    }

    public void setUrlTitle(String urlTitle) {
        this.urlTitle = urlTitle;
    }

    @Override
    public String toString() {
        return "Notice{" +
                "url='" + url + '\'' +
                ", urlTitle='" + urlTitle + '\'' +
                '}';
    }
}
