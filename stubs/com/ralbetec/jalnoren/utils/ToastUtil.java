package com.ralbetec.jalnoren.utils;

import android.widget.Toast;

import com.ralbetec.jalnoren.base.BBHelper;

/** Stand-in for the base library's ToastUtil (outside code): a short toast. */
public final class ToastUtil {
    private ToastUtil() {}

    public static void showToastShort(int resId) {
        Toast.makeText(BBHelper.getAppContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
