package com.ralbetec.jalnoren.bbmarket;

import com.ralbetec.jalnoren.bbmarket.bean.BBMarketConfig;

/** Stand-in for the market SDK (outside code): keeps the configuration it was started with. */
public final class BBMarketSDKManager {
    private static final BBMarketSDKManager INSTANCE = new BBMarketSDKManager();
    private BBMarketConfig config;

    private BBMarketSDKManager() {}

    public static BBMarketSDKManager get() {
        return INSTANCE;
    }

    public void init(BBMarketConfig config) {
        this.config = config;
    }

    /** The configuration of the last init, or null before it. */
    public BBMarketConfig getConfig() {
        return config;
    }
}
