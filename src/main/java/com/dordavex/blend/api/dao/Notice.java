/*
 * Holds a notice read from JSON: a link, its title and a body text. It is Serializable.
 */
package com.dordavex.blend.api.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Notice implements Serializable {
    /**
     * All three strings start as empty, so a reply without these keys gives "" rather than null.
     * An explicit JSON null still makes them null.
     */
    @SerializedName("url")
    String url = "";

    @SerializedName("urlTitle")
    String urlTitle = "";

    @SerializedName("content")
    String content = "";

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * content has a getter but no setter, so only deserialization fills it.
     */
    public String getContent() {
        return content;
    }

    public String getUrlTitle() {
        return urlTitle;
    }

    public void setUrlTitle(String urlTitle) {
        this.urlTitle = urlTitle;
    }

    @Override
    public String toString() {
        // content is not part of this text; only url and urlTitle are.
        return "Notice{" +
                "url='" + url + '\'' +
                ", urlTitle='" + urlTitle + '\'' +
                '}';
    }
}
