package com.ralbetec.jalnoren.overseas.account.core.utils;

import android.os.SystemClock;

/** Stand-in for the account library's click guard (outside code): a tap within 500 ms of the last counted one is a double tap. */
public final class ClickUtil {
    private static long lastClick = -500;

    private ClickUtil() {}

    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now >= lastClick && now - lastClick < 500) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
