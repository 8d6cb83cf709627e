package com.ralbetec.jalnoren.overseas.account.core.manager;

import android.util.Log;

/** Stand-in for the account library's log (outside code). */
public final class LogManager {
    private LogManager() {}

    public static void log(String msg) {
        Log.d("Account", msg);
    }
}
