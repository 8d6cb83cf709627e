/*
 * Holds market SDK settings as public fields that each setter only assigns.
 */
package com.ralbetec.jalnoren.bbmarket.bean;

/** Stand-in for the market SDK's configuration (outside code). */
public class BBMarketConfig {
    public boolean debug;
    public boolean showLog;
    public int aiolosProductId;
    public String channel;
    public int runEnvironment;

    public void setDebug(boolean debug) { this.debug = debug; }

    public void setShowLog(boolean showLog) { this.showLog = showLog; }

    public void setAiolosProductId(int aiolosProductId) { this.aiolosProductId = aiolosProductId; }

    public void setChannel(String channel) { this.channel = channel; }

    public void setRunEnvironment(int runEnvironment) { this.runEnvironment = runEnvironment; }
}
