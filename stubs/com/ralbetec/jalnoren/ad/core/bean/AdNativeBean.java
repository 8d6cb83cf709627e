package com.ralbetec.jalnoren.ad.core.bean;

import java.util.Map;

/** Stand-in for the ad SDK's AdNativeBean (outside code): one ad the SDK holds for a placement. */
public class AdNativeBean {
    /** Local file of the ad's image. */
    public String imagePath;
    /** Local file of the ad's sound, played while it shows. */
    public String audioPath;
    /** Where a click leads: a deep link into the app, else a web page. */
    public String deepLink;
    public String url;
    public String title;
    /** Extra data of own (we-media) ads; null for plain image ads. */
    public Content content;

    public static class Content {
        /** The we-media data behind the ad (RecommendsData for recommended apps). */
        public Object object;
        public Map<String, String> weMediaMap;
        /** Seconds an own reward ad or web page is shown. */
        public int inAppH5ShowTime;
        WeMediaClickCallback weMediaClickCallback;

        public void setWeMediaClickCallback(WeMediaClickCallback callback) {
            weMediaClickCallback = callback;
        }

        public WeMediaClickCallback getWeMediaClickCallback() {
            return weMediaClickCallback;
        }
    }

    public interface WeMediaClickCallback {
        void onClick();
    }
}
