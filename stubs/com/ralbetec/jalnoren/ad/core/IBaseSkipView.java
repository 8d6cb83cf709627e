package com.ralbetec.jalnoren.ad.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the ad SDK's IBaseSkipView (outside code): the skip button the app draws over an ad. */
public interface IBaseSkipView {
    /** Params for the skip view in this parent, or null for the parent's defaults. */
    ViewGroup.LayoutParams getLayoutParams(ViewGroup parent);

    View getSkipViewLayout(Context context);

    /** Called each second with the seconds left. */
    void handleCountdown(int countdown);
}
