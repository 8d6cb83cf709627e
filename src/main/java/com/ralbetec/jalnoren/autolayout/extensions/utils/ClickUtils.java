package com.ralbetec.jalnoren.autolayout.extensions.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Guards against double taps: a click counts as a repeat when the same view was clicked inside the
 * interval before.
 */
public final class ClickUtils {
    private static final long DEFAULT_INTERVAL = 500;

    private static int sLastViewId = View.NO_ID;
    private static View sLastView;
    private static long sLastClickTime;

    private ClickUtils() {}

    public static boolean isFastDoubleClick(View view) {
        return isFastDoubleClick(view, DEFAULT_INTERVAL);
    }

    public static boolean isFastDoubleClick(View view, long interval) {
        long now = SystemClock.elapsedRealtime();
        boolean sameView = view == sLastView && view.getId() == sLastViewId;
        boolean repeat = sameView && now - sLastClickTime < interval;
        sLastView = view;
        sLastViewId = view.getId();
        sLastClickTime = now;
        return repeat;
    }
}
