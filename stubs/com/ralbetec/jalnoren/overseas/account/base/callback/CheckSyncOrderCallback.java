package com.ralbetec.jalnoren.overseas.account.base.callback;

import com.ralbetec.jalnoren.network.bean.ErrorEntity;

/** Stand-in for the account library's order check callback (outside code). onLogin: no user is signed in. */
public interface CheckSyncOrderCallback {
    void onBind();

    void onNotBind();

    void onError(ErrorEntity error);

    default void onLogin(String msg) {}
}
