package com.ralbetec.jalnoren.overseas.account.core.callback;

import com.ralbetec.jalnoren.network.bean.ErrorEntity;

/** Stand-in for the account library's password reset callback (outside code). */
public abstract class ModifyCallback {
    public void showLoadingDialog() {}
    public void hideLoadingDialog() {}
    public void modifySuccess() {}
    public void fullErrorInfo(ErrorEntity error) {}
}
