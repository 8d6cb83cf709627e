package com.ralbetec.jalnoren.overseas.account.core.utils;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the account library's view helper (outside code). */
public final class ViewUtil {
    private ViewUtil() {}

    /** Gives both views the width of the wider one. */
    public static void adapterViewWidthBoth(View first, View second) {
        int width = Math.max(measure(first), measure(second));
        setWidth(first, width);
        setWidth(second, width);
    }

    private static int measure(View view) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredWidth();
    }

    private static void setWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = width;
            view.setLayoutParams(params);
        }
    }
}
