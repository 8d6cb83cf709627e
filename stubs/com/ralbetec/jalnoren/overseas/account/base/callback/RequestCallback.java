package com.ralbetec.jalnoren.overseas.account.base.callback;

/** Stand-in for the account library's request callback (outside code). */
public interface RequestCallback<T> {
    void onSuccess(T data);

    void onFail(String msg);

    default void onCancel() {}
}
