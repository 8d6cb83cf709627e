package com.ralbetec.jalnoren.overseas.account.core.callback;

/** Stand-in for the account library's email code callback (outside code). */
public interface SendCodeCallback {
    void onSendSuccess();
    String getEmailAddress();
    void onStartSend();
    void onSendFail(String errMsg);
}
