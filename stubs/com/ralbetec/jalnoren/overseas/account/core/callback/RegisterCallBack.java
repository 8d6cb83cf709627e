package com.ralbetec.jalnoren.overseas.account.core.callback;

import com.ralbetec.jalnoren.network.bean.ErrorEntity;

/** Stand-in for the account library's register callback (outside code). */
public abstract class RegisterCallBack {
    public void showLoadingDialog() {}
    public void hideLoadingDialog() {}
    public void registerSuccess() {}
    public void fullErrorInfo(ErrorEntity error) {}
}
