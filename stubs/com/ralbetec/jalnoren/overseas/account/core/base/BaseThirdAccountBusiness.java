package com.ralbetec.jalnoren.overseas.account.core.base;

import android.content.Context;
import android.os.CancellationSignal;

import com.ralbetec.jalnoren.overseas.account.core.callback.ThirdLoginCallback;
import com.ralbetec.jalnoren.utils.HandlerUtil;

/**
 * Stand-in for the account library's third-party sign-in provider (outside code). DEFAULT is the
 * provider of an app without one: no logo, no tip, and a sign-in that is cancelled.
 */
public abstract class BaseThirdAccountBusiness {
    public static final BaseThirdAccountBusiness DEFAULT = new BaseThirdAccountBusiness() {
        @Override
        public void login(Context context, CancellationSignal signal, ThirdLoginCallback callback) {
            HandlerUtil.post(callback::cancel);
        }
    };

    /** -1: no logo. */
    public int getLogoResId() {
        return -1;
    }

    /** -1: no tip. */
    public int getLoginTipResId() {
        return -1;
    }

    public abstract void login(Context context, CancellationSignal signal, ThirdLoginCallback callback);
}
