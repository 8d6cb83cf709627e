package com.ralbetec.jalnoren.verify.base;

/** Stand-in for the parent-check library's entry (outside code). */
public final class VerifyManager {
    private VerifyManager() {}

    public static IVerifyForm.Builder verify() {
        return new IVerifyForm.Builder();
    }
}
