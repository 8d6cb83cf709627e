package com.ralbetec.jalnoren.ad.strategy.api;

/** Stand-in for the ad SDK's BPlacementConfig (outside code): the ad server's settings for a placement. */
public class BPlacementConfig {
    /** Splash: seconds in the background before a return shows it again, and its load timeout. */
    public int splashArouseTime;
    public int splashArouseLoadTimeout;
    /** Set by the SDK when the placement holds no ads. */
    public boolean isEmptyAdSource;
    /** Minutes after the app's first activation during which the placement shows nothing. */
    public int showAdAfteractivatedMinite;
    /** Interstitial: the whole image is clickable. */
    public boolean interstitialFullViewClick;
    /** Seconds the skip view counts down before the ad closes. */
    public int skipCountdown = 5;
}
