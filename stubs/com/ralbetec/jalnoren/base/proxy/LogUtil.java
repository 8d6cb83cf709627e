/*
 * Logs through android.util.Log; methods without a tag use "LogUtil", and a Throwable is logged as
 * its stack trace.
 */
package com.ralbetec.jalnoren.base.proxy;

import android.text.TextUtils;
import android.util.Log;

/** Stand-in for the base library's LogUtil (outside code): tagged logging over android.util.Log. */
public final class LogUtil {
    private static final String TAG = "LogUtil";

    private LogUtil() {}

    /** A logger that writes its tags, joined by "|", as the log tag. */
    public static final class Logger {
        private final String tags;

        Logger(String tags) {
            this.tags = tags;
        }

        public Logger addTags(String tag) {
            return new Logger(TextUtils.isEmpty(tag) ? tags : tags + "|" + tag);
        }

        public void log(String msg) {
            Log.d(tags, String.valueOf(msg));
        }

        public void log(String format, Object... args) {
            // Extra arguments are appended after the format, space-separated, not substituted into
            // it.
            Log.d(tags, args.length == 0 ? format : format + " " + TextUtils.join(" ", args));
        }
    }

    public static Logger ad() {
        return new Logger("AD");
    }

    public static Logger ad_Splash() {
        return new Logger("AD|Splash");
    }

    public static Logger game() {
        return new Logger("Game");
    }

    public static Logger addTags(String tag) {
        return new Logger(tag);
    }

    public static void json(String tag, Object object) {
        Log.d(tag, JsonUtil.toJson(object));
    }

    public static void v(Object msg) { v(TAG, msg); }

    public static void d(Object msg) { d(TAG, msg); }

    public static void i(Object msg) { i(TAG, msg); }

    public static void w(Object msg) { w(TAG, msg); }

    public static void e(Object msg) { e(TAG, msg); }

    public static void v(String tag, Object msg) { Log.v(tag, text(msg)); }

    public static void d(String tag, Object msg) { Log.d(tag, text(msg)); }

    public static void i(String tag, Object msg) { Log.i(tag, text(msg)); }

    public static void w(String tag, Object msg) { Log.w(tag, text(msg)); }

    public static void e(String tag, Object msg) { Log.e(tag, text(msg)); }

    private static String text(Object msg) {
        return msg instanceof Throwable ? Log.getStackTraceString((Throwable) msg) : String.valueOf(msg);
    }
}
