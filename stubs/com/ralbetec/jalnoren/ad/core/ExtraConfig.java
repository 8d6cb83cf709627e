package com.ralbetec.jalnoren.ad.core;

/** Stand-in for the ad SDK's ExtraConfig (outside code): global switches set before the SDK starts. */
public final class ExtraConfig {
    private ExtraConfig() {}

    public static final class Csj {
        public static boolean enableMultiProcess;
    }

    public static final class Interstitial {
        public static boolean disableInterstitialMargin;
    }
}
