/*
 * Reward views built on this class get their layout, child lookups, image ids, log tag and
 * placement id from a subclass. createRootView sizes the subclass's layout to fill its parent, and
 * onRootViewCreate passes rootView to findView and then to adapterUI. showNative keeps the SDK
 * listener, which close() uses later, and picks the background. destroyNative also frees the
 * placement's audio. Every step is logged under getSecondTag().
 */
package com.jalnoren.plugin.adbase.base;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.jalnoren.plugin.adbase.utils.AdBaseUtil;
import com.jalnoren.utils.BBLogUtil;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.BaseNativeView;
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;

/**
 * Base of the app's own reward-video views: the layout comes from getLayout() and fills the parent;
 * the ad's image is its background, the placeholder while it has none and the error image when its
 * file cannot be read.
 */
public abstract class BaseRewardView extends BaseNativeView {
    /**
     * Set by showNative. While it is still null, close() destroys the view itself instead of
     * asking the SDK.
     */
    private IBaseNativeViewListener listener;

    public abstract ViewGroup getLayout();

    public abstract void findView(ViewGroup rootView);

    /**
     * Optional hook, empty here. It runs after findView, so any views findView stored are ready.
     */
    public void adapterUI(ViewGroup rootView) {}

    public abstract int getAdPlaceHoldId();

    public abstract int getAdErrorId();

    public abstract String getSecondTag();

    public abstract int getPlacementId();

    @Override
    protected View createRootView(ViewGroup parent) {
        ViewGroup layout = getLayout();
        // Overwrites any layout params the subclass set, so the root fills the parent in both
        // directions.
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    @Override
    public void onRootViewCreate(ViewGroup parent) {
        // findView must run before adapterUI. The cast relies on rootView being the ViewGroup from
        // getLayout().
        findView((ViewGroup) rootView);
        adapterUI((ViewGroup) rootView);
    }

    @Override
    public void showNative(AdParam.Native param, AdNativeBean bean, ViewGroup parent, IBaseNativeViewListener listener) {
        this.listener = listener;
        super.showNative(param, bean, parent, listener);
        Bitmap image = loadImage(bean);
        if (image != null) {
            rootView.setBackground(new BitmapDrawable(rootView.getResources(), image));
        } else {
            // Example: a null bean or a null imagePath gives getAdPlaceHoldId(). A set imagePath
            // whose loadImage returned null gives getAdErrorId().
            rootView.setBackgroundResource(bean == null || bean.imagePath == null ? getAdPlaceHoldId() : getAdErrorId());
        }
        showLog("showNative");
    }

    /**
     * Only logs in this class.
     */
    public void pauseAd() {
        showLog("pauseAd");
    }

    public void startAd() {
        showLog("startAd");
    }

    @Override
    public void destroyNative() {
        super.destroyNative();
        // Audio is released by placement id, after the base class has torn the view down.
        AdBaseUtil.Companion.releaseAudio(getPlacementId());
        showLog("destroyNative");
    }

    /** Closes the ad through the SDK, which destroys this view. */
    protected void close() {
        if (listener != null) {
            listener.onAdClose();
        } else {
            destroyNative();
        }
    }

    protected void showLog(String msg) {
        BBLogUtil.ad(getSecondTag() + " " + msg);
    }
}
