/*
 * Shows the ad through the base view, then makes close-view clicks call onAdClose; the list is
 * empty.
 */
package com.ralbetec.jalnoren.ad.core.internal.hybrid;

import android.view.View;
import android.view.ViewGroup;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.BaseNativeView;
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;

import java.util.Collections;
import java.util.List;

/** Stand-in for the ad SDK's CommonNativeView (outside code): a native view with its own close views. */
public class CommonNativeView extends BaseNativeView {
    public List<View> getCloseViewList() {
        return Collections.emptyList();
    }

    @Override
    public void showNative(AdParam.Native param, AdNativeBean bean, ViewGroup parent, IBaseNativeViewListener listener) {
        super.showNative(param, bean, parent, listener);
        if (listener != null) {
            for (View view : getCloseViewList()) view.setOnClickListener(v -> listener.onAdClose());
        }
    }
}
