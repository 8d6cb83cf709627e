package com.superdo.magina.autolayout.util;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.superdo.magina.autolayout.AutoLayout;

/**
 * Stand-in for the AutoLayout library's LayoutUtil (outside code, not served by a registry): design
 * units to pixels, and layout params set in design units. A size of 0 leaves that value as it is.
 */
public final class LayoutUtil {
    private static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;

    private LayoutUtil() {}

    public static float getUnitSize(float size) {
        return size * AutoLayout.getUnitSize();
    }

    public static float getUnitSize(int size) {
        return getUnitSize((float) size);
    }

    /** The stand-in has one adaptation scheme, so every key converts the same way. */
    public static float getUnitSize(float size, String key) {
        return getUnitSize(size);
    }

    public static int unit2Px(float size) {
        return float2Int(getUnitSize(size));
    }

    public static int float2Int(float value) {
        return Math.round(value);
    }

    public static void adapterTextSize(TextView view, int size) {
        if (view != null) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getUnitSize(size));
        }
    }

    public static void adapterView4LL(View view, float width, float height) {
        adapterView4LL(view, width, height, 0, 0, 0, 0);
    }

    public static void adapterView4LL(View view, float width, float height,
                                      float left, float top, float right, float bottom) {
        adapt(view, new LinearLayout.LayoutParams(WRAP, WRAP), width, height, left, top, right, bottom);
    }

    public static void adapterView4RL(View view, float width, float height) {
        adapterView4RL(view, width, height, 0, 0, 0, 0);
    }

    public static void adapterView4RL(View view, float width, float height,
                                      float left, float top, float right, float bottom) {
        adapt(view, new RelativeLayout.LayoutParams(WRAP, WRAP), width, height, left, top, right, bottom);
    }

    public static void adapterView4FL(View view, float width, float height) {
        adapt(view, new FrameLayout.LayoutParams(WRAP, WRAP), width, height, 0, 0, 0, 0);
    }

    /** Sets the sizes on the view's margin params, or on the fallback params when it has none. */
    private static void adapt(View view, ViewGroup.MarginLayoutParams fallback, float width, float height,
                              float left, float top, float right, float bottom) {
        if (view == null) {
            return;
        }
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            view.setLayoutParams(fallback);
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (width != 0) params.width = unit2Px(width);
        if (height != 0) params.height = unit2Px(height);
        if (left != 0) params.leftMargin = unit2Px(left);
        if (top != 0) params.topMargin = unit2Px(top);
        if (right != 0) params.rightMargin = unit2Px(right);
        if (bottom != 0) params.bottomMargin = unit2Px(bottom);
        view.setLayoutParams(params);
    }
}
