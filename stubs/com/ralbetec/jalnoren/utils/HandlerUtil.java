package com.ralbetec.jalnoren.utils;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the base library's HandlerUtil (outside code): runs tasks on the main thread. */
public final class HandlerUtil {
    private HandlerUtil() {}

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static void postTaskDelay(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }
}
