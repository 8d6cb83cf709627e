package com.ralbetec.jalnoren.overseas.account.core.base;

import android.content.Context;
import android.os.CancellationSignal;

import com.ralbetec.jalnoren.overseas.account.babybusui.R;
import com.ralbetec.jalnoren.overseas.account.core.business.AccountRequestBusiness;
import com.ralbetec.jalnoren.overseas.account.core.callback.ThirdLoginCallback;
import com.ralbetec.jalnoren.utils.HandlerUtil;

/**
 * Stand-in for a third-party sign-in provider (outside code): signs in with the account the device
 * holds, or is cancelled when the device holds none or the caller cancels first.
 */
public class DeviceThirdAccountBusiness extends BaseThirdAccountBusiness {
    private final String deviceEmail;

    public DeviceThirdAccountBusiness(String deviceEmail) {
        this.deviceEmail = deviceEmail;
    }

    @Override
    public int getLogoResId() {
        return R.drawable.account_overseas_third_login_logo;
    }

    @Override
    public int getLoginTipResId() {
        return R.string.account_overseas_third_login_tip;
    }

    @Override
    public void login(Context context, CancellationSignal signal, ThirdLoginCallback callback) {
        HandlerUtil.post(() -> {
            if (signal.isCanceled() || deviceEmail == null) {
                callback.cancel();
            } else {
                AccountRequestBusiness.loginByThird(deviceEmail, callback);
            }
        });
    }
}
