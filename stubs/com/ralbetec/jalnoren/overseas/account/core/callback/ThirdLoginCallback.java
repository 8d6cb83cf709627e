package com.ralbetec.jalnoren.overseas.account.core.callback;

import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

/** Stand-in for the account library's third-party sign-in callback (outside code). */
public abstract class ThirdLoginCallback {
    public void allDataUpdateSuccess(UserBean userBean) {}
    public void fail(ErrorEntity error) {}
    public void accountApplyDelete(String email, String msg) {}
    public void cancel() {}
}
