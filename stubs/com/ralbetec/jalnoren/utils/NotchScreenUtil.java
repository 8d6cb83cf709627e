package com.ralbetec.jalnoren.utils;

import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowManager;

import com.superdo.magina.autolayout.AutoLayout;

/** Stand-in for the base library's NotchScreenUtil (outside code): the display cutout's size. */
public final class NotchScreenUtil {
    private NotchScreenUtil() {}

    public static boolean hasNotch(Context context) {
        return getNotchPx(context) > 0;
    }

    /** The cutout's depth in design units. */
    public static float getNotchUnitSize(Context context) {
        return getNotchPx(context) / AutoLayout.getUnitSize();
    }

    private static int getNotchPx(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return 0;
        DisplayCutout cutout = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getCutout();
        if (cutout == null) return 0;
        return Math.max(Math.max(cutout.getSafeInsetLeft(), cutout.getSafeInsetRight()),
                Math.max(cutout.getSafeInsetTop(), cutout.getSafeInsetBottom()));
    }
}
