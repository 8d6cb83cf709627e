package com.ralbetec.jalnoren.overseas.account.core.callback;

import com.ralbetec.jalnoren.network.bean.ErrorEntity;

/** Stand-in for the account library's logout callback (outside code). */
public abstract class LogoutCallback {
    public void showLoadingDialog() {}
    public void hideLoadingDialog() {}
    public void logoutSuccess() {}
    public void fullErrorInfo(ErrorEntity error) {}
    public void fail(ErrorEntity error) {}
    public void onAfter() {}
}
