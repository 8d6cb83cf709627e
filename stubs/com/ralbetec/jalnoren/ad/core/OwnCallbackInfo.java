package com.ralbetec.jalnoren.ad.core;

/** Stand-in for the ad SDK's OwnCallbackInfo (outside code): the web page an own ad leads to. */
public class OwnCallbackInfo {
    public final String title;
    public final String url;
    public final boolean isLandscape;
    public final boolean isShowTitle;
    public final int ownH5ShowTime;

    public OwnCallbackInfo(String title, String url, boolean isLandscape, boolean isShowTitle, int ownH5ShowTime) {
        this.title = title;
        this.url = url;
        this.isLandscape = isLandscape;
        this.isShowTitle = isShowTitle;
        this.ownH5ShowTime = ownH5ShowTime;
    }
}
