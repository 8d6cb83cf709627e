package com.ralbetec.jalnoren.overseas.account.core.business;

import android.content.Context;

import com.ralbetec.android.account.base.BBAccountCenter;
import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback;
import com.ralbetec.jalnoren.overseas.account.core.base.BaseThirdAccountBusiness;
import com.ralbetec.jalnoren.overseas.account.core.callback.LogoutCallback;
import com.ralbetec.jalnoren.utils.HandlerUtil;

/** Stand-in for the account library's account business (outside code), over the in-memory account store. */
public class AccountBusiness {
    private static BaseThirdAccountBusiness thirdAccountBusiness = BaseThirdAccountBusiness.DEFAULT;

    public static BaseThirdAccountBusiness getThirdAccountBusiness() {
        return thirdAccountBusiness;
    }

    public static void setThirdAccountBusiness(BaseThirdAccountBusiness business) {
        thirdAccountBusiness = business;
    }

    public void logout(Context context, LogoutCallback callback) {
        AccountRequestBusiness.logout(context, callback != null ? callback : new LogoutCallback() {});
    }

    /** Forgets the signed-in user on this device, without a request. */
    public void clearUserData() {
        BBAccountCenter.getDefault().setUserBean(null);
    }

    /** Refreshes the signed-in user from the store; fails when nobody is signed in. */
    public void loginAuto(RequestCallback<Object> callback, boolean silent) {
        HandlerUtil.post(() -> {
            UserBean user = BBAccountCenter.getDefault().getUserBean();
            if (user != null) {
                callback.onSuccess(user);
            } else {
                callback.onFail("Not logged in");
            }
        });
    }
}
