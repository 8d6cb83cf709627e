package com.ralbetec.jalnoren.overseas.account.core.business;

import android.util.Log;

/** Stand-in for the account library's analytics (outside code): events go to the log. */
public final class AnalysisBusiness {
    private AnalysisBusiness() {}

    public static void reportAppState(String state) {
        Log.i("Analytics", state);
    }

    public static void reportBBAppState(String page, String key, String value) {
        Log.i("Analytics", page + " " + key + "=" + value);
    }

    public static void reportEvent(String event, String label) {
        Log.i("Analytics", event + ": " + label);
    }
}
