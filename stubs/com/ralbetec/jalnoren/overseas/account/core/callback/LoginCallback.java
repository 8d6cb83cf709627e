package com.ralbetec.jalnoren.overseas.account.core.callback;

import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

/** Stand-in for the account library's login callback (outside code). */
public abstract class LoginCallback {
    public void showLoadingDialog() {}
    public void hideLoadingDialog() {}
    public void allDataUpdateSuccess(UserBean userBean) {}
    public void fullErrorInfo(ErrorEntity error) {}
    /** The account is signed in on another device: a login with an email code is needed. */
    public void needSmsCodeCheckLogin() {}
    public void accountApplyDelete(String msg) {}
}
