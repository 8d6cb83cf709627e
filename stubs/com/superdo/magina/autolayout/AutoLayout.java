package com.superdo.magina.autolayout;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Stand-in for the AutoLayout screen-adaptation library (outside code, not served by a registry).
 * Designs are drawn on a 1920 x 1080 landscape screen; one design unit is as many pixels as the
 * smaller of the two ratios between the real screen and that design.
 */
public final class AutoLayout {
    private static final float DESIGN_LONG_SIDE = 1920f;
    private static final float DESIGN_SHORT_SIDE = 1080f;

    private static Context sContext;
    private static float sUnitSize = 1f;

    private AutoLayout() {}

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        DisplayMetrics metrics = sContext.getResources().getDisplayMetrics();
        float longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        float shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        sUnitSize = Math.min(longSide / DESIGN_LONG_SIDE, shortSide / DESIGN_SHORT_SIDE);
    }

    public static Context getContext() {
        return sContext;
    }

    /** Pixels per design unit. */
    public static float getUnitSize() {
        return sUnitSize;
    }
}
