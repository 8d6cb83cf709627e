package com.ralbetec.jalnoren.overseas.account.core.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.superdo.magina.autolayout.util.LayoutUtil;

/** Stand-in for the account library's button shapes (outside code); sizes are design units. */
public final class DrawableUtil {
    private static final float RADIUS = 52f;

    private DrawableUtil() {}

    public static Drawable createDrawable(int color, float radius) {
        return createDrawable(color, radius, 0f, 0);
    }

    public static Drawable createDrawable(int color, float radius, float strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(LayoutUtil.getUnitSize(radius));
        if (strokeWidth > 0) {
            drawable.setStroke(LayoutUtil.unit2Px(strokeWidth), strokeColor);
        }
        return drawable;
    }

    /** Green, grey while disabled. */
    public static Drawable createConformDrawable() {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{-android.R.attr.state_enabled}, createConformDisableDrawable());
        drawable.addState(new int[0], createDrawable(0xFF2EAD6B, RADIUS));
        return drawable;
    }

    public static Drawable createConformDisableDrawable() {
        return createDrawable(0xFF8A949E, RADIUS);
    }

    public static Drawable createCancelDrawable() {
        return createDrawable(0xFFE5892E, RADIUS);
    }
}
