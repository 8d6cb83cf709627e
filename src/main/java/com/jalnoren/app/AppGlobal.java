package com.jalnoren.app;

/**
 * Kept for the life of the process; PayListener.onPaySucceed sets it.
 */
public class AppGlobal {
    /** Set once a purchase succeeded in this run. */
    public static boolean isHasBeenPaid;
}
