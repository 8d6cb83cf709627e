/*
 * Debug-gated logging facade over LogUtil. Most methods return without output unless
 * BBHelper.isDebug() is true, which is also what isDebug and isShowLog report. The plain and
 * tagged v/d/i/w/e methods forward straight to LogUtil, and startupFlow and webView reuse d with a
 * fixed tag. The ad helpers funnel into adLog, which labels LogUtil.ad() output with an ad-type
 * tag.
 */
package com.jalnoren.utils;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.util.LinkedHashMap;

public class BBLogUtil {
    /**
     * Starts at index 1 to drop the frame of showStackTraceLog itself, where the Throwable is
     * made, and runs through the last frame. With frames [showStackTraceLog, caller, main] it
     * prints "at caller" and "at main" lines. A null or empty tag becomes "StackTraceTAG".
     */
    public static void showStackTraceLog(String tag) {
        if (!isShowLog()) return;
        StringBuffer sb = new StringBuffer();
        sb.append("\n");
        StackTraceElement[] sts = new Throwable().getStackTrace();
        for (int i = 1, size = sts.length - 1; i <= size; i++) {
            sb.append("at ").append(sts[i].getClassName()).append(" ").append(sts[i].getMethodName()).append("\n");
        }

        if (TextUtils.isEmpty(tag)) {
            tag = "StackTraceTAG";
        }
        d(tag, sb.toString());
    }

    /**
     * The ad type becomes the LogUtil tag, and nothing is written when logs are off.
     */
    private static void adLog(String msg, String tag, String... platform) {
        if (isShowLog()) {
            LogUtil.ad().addTags(tag).log(msg);
        }
    }

    /**
     * This single-argument form goes to LogUtil.ad_Splash() without the isShowLog check that the
     * varargs overload uses.
     */
    public static void spAd(String msg) {
        LogUtil.ad_Splash().log(msg);
    }

    public static void spAd(String msg, String... platform) {
        adLog(msg, "Splash", platform);
    }

    public static void inAd(String msg) {
        // Delegates to the varargs overload with one empty platform string, which gives the
        // Interstitial tag.
        inAd(msg, "");
    }

    public static void inAd(String msg, String... platform) {
        adLog(msg, "Interstitial", platform);
    }

    public static void rvAd(String msg) {
        rvAd(msg, "");
    }

    public static void rvAd(String msg, String... platform) {
        adLog(msg, "RewardedVideo", platform);
    }

    /**
     * A plain ad(msg) call binds to this fixed-arity overload and logs under AD_TAG, while ad(msg,
     * "x") takes the varargs overload and logs under AD.
     */
    public static void ad(String msg) {
        adLog(msg, "AD_TAG");
    }

    public static void ad(String msg, String... platform) {
        adLog(msg, "AD", platform);
    }

    public static void baAd(String msg) {
        baAd(msg, "");
    }

    public static void baAd(String msg, String... platform) {
        adLog(msg, "Banner", platform);
    }

    public static void gameCallBack(String gameMethod, String responseMethod, String data) {
        if (isShowLog()) {
            // LinkedHashMap keeps the name, key, callback order in the JSON output.
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("name", gameMethod);
            map.put("key", responseMethod);
            map.put("callback", data);
            LogUtil.json("GameCallback_TAG", map);
        }
    }

    public static void aiolos(String description, String... channels) {
    }

    public static void umeng(String description, String... channels) {
    }

    public static void startupFlow(String msg) {
        d("startup_flow", msg);
    }

    public static void webView(String msg) {
        d("webView_tag", msg);
    }

    public static void gameLog(String logMsg, String tag, String dir) {
        if (!isShowLog()){
            return;
        }
        // dir is added as the LogUtil tag, and the tag argument is passed to log with the message
        // wrapped in a one-element array.
        LogUtil.game().addTags(dir).log(tag, new Object[]{logMsg});
    }

    /**
     * @return debug模式
     */
    public static boolean isDebug() {
        return BBHelper.isDebug();
    }

    /**
     * 是否显示日志
     */
    public static boolean isShowLog() {
        return BBHelper.isDebug();
    }

    /**
     * 判断是否是调试模式(自动测试)
     */
    public static boolean isAutoDebug() {
        // Reports the auto-test mode flag; no logging in this class is gated on it.
        return BBHelper.isAutoDebugMode();
    }

    // ========================== 不带tag的log ==========================
    public static void v(Object msg) {
        if (!isShowLog()) {
            return;
        }
        LogUtil.v(msg);
    }


    public static void d(Object msg) {
        if (!isShowLog()) {
            return;
        }
        LogUtil.d(msg);
    }


    public static void i(Object msg) {
        if (!isShowLog()) {
            return;
        }
        LogUtil.i(msg);
    }


    public static void w(Object msg) {
        if (!isShowLog()) {
            return;
        }
        LogUtil.w(msg);
    }


    public static void e(Object msg) {
        if (!isShowLog()) {
            return;
        }
        LogUtil.e(msg);
    }

    /**
     * Throwable overload, so exceptions reach LogUtil.e as throwables rather than through the
     * Object overload.
     */
    public static void e(Throwable msg) {
        if (!isShowLog()) {
            return;
        }
        LogUtil.e(msg);
    }

    // ========================== 带tag的log ==========================
    public static void v(String tag, Object msg) {
        if (!isShowLog()) {
            return;
        }
        LogUtil.v(tag, msg);
    }


    public static void d(String tag, Object msg) {
        if (!isShowLog()) {
            return;
        }
        LogUtil.d(tag, msg);
    }


    public static void i(String tag, Object msg) {
        if (!isShowLog()) {
            return;
        }
        LogUtil.i(tag, msg);
    }


    public static void w(String tag, Object msg) {
        if (!isShowLog()) {
            return;
        }
        LogUtil.w(tag, msg);
    }


    public static void e(String tag, Object msg) {
        if (!isShowLog()) {
            return;
        }
        LogUtil.e(tag, msg);
    }
}
