/*
 * Holds six string settings for an app, a channel, a game and a server address. Callers fill it
 * through setters and read it back through getters. Unlike the other types in this package it
 * carries no @SerializedName keys.
 */
package com.dordavex.blend.api.dao;

public class ChannelInfo {

    /**
     * Every field starts as null until its setter is called. No setter checks its input, so null
     * or empty strings are stored as given.
     */
    private String appId;
    private String appKey;
    private String channelId;
    private String channelKey;
    private String serverUrl;
    private String gameId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
