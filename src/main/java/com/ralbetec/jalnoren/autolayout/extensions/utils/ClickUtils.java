package com.ralbetec.jalnoren.autolayout.extensions.utils;

import android.os.SystemClock;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Guards against double taps: a click counts as a repeat when the same view was clicked inside the
 * interval before.
 */
public final class ClickUtils {
    private static final long DEFAULT_INTERVAL = 500;

    /**
     * A weak reference, so the static field never keeps a destroyed view alive.
     */
    private static WeakReference<View> sLastView = new WeakReference<>(null);
    private static long sLastClickTime;

    private ClickUtils() {}

    public static boolean isFastDoubleClick(View view) {
        return isFastDoubleClick(view, DEFAULT_INTERVAL);
    }

    public static boolean isFastDoubleClick(View view, long interval) {
        // elapsedRealtime is not moved by changes to the wall clock.
        long now = SystemClock.elapsedRealtime();
        // Each call becomes the new reference point, repeat or not. With taps every 400 ms, every
        // tap after the first counts as a repeat.
        boolean repeat = view == sLastView.get() && now - sLastClickTime < interval;
        sLastView = new WeakReference<>(view);
        sLastClickTime = now;
        return repeat;
    }
}
