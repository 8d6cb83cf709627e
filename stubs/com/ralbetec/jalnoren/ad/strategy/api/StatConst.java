package com.ralbetec.jalnoren.ad.strategy.api;

/** Stand-in for the ad SDK's StatConst (outside code): values of its statistics. */
public final class StatConst {
    private StatConst() {}

    public static final class ShowFailReason {
        public static final String NOT_FILLED = "not_filled";
        public static final String LIMITED = "limited";
    }
}
