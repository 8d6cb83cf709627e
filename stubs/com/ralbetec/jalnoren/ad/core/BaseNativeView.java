package com.ralbetec.jalnoren.ad.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ad SDK's BaseNativeView (outside code): draws a native ad into a parent. With no
 * layout of its own it is the SDK's plain view, one image filling the parent.
 */
public class BaseNativeView {
    protected View rootView;

    public int getLayoutRes() {
        return 0;
    }

    /** Views that show the ad's image. */
    public List<ImageView> getImageViewList() {
        return rootView instanceof ImageView ? Collections.singletonList((ImageView) rootView) : Collections.emptyList();
    }

    public List<View> getClickViewList() {
        return rootView == null ? Collections.emptyList() : Collections.singletonList(rootView);
    }

    public int getLogoRes() {
        return 0;
    }

    public ImageView getLogoView() {
        return null;
    }

    protected View createRootView(ViewGroup parent) {
        if (getLayoutRes() != 0) {
            return LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false);
        }
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return image;
    }

    /** Called once the root view has been added to the parent. */
    public void onRootViewCreate(ViewGroup parent) {}

    /** Adds the root view, then shows the ad's image and logo and wires the click views. */
    public void showNative(AdParam.Native param, AdNativeBean bean, ViewGroup parent, IBaseNativeViewListener listener) {
        rootView = createRootView(parent);
        parent.addView(rootView);
        onRootViewCreate(parent);
        Bitmap image = loadImage(bean);
        if (image != null) {
            for (ImageView view : getImageViewList()) view.setImageBitmap(image);
        }
        ImageView logo = getLogoView();
        if (logo != null && getLogoRes() != 0) logo.setImageResource(getLogoRes());
        if (listener != null) {
            for (View view : getClickViewList()) view.setOnClickListener(v -> listener.onAdClick());
        }
    }

    public void destroyNative() {
        if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /** The ad's image from its local file, or null when it has none or it cannot be read. */
    protected static Bitmap loadImage(AdNativeBean bean) {
        return bean == null || bean.imagePath == null ? null : BitmapFactory.decodeFile(bean.imagePath);
    }
}
