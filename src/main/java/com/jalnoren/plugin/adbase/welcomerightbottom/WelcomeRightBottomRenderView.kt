/*
 * Shows a native ad as a single image with a logo badge, on top of BaseNativeView.
 * onRootViewCreate binds the two ImageViews from the inflated layout. The getters then give those
 * views to the base class as the image, click and logo targets. showNative lets the base class
 * fill the ad first, then sizes the image and the root view to 400 by 400 layout units.
 */
package com.jalnoren.plugin.adbase.welcomerightbottom

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.jalnoren.plugin.adbase.R
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.BaseNativeView
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * 欢迎页右下角自媒体广告
 */
internal class WelcomeRightBottomRenderView : BaseNativeView() {

    /**
     * Stays unset until onRootViewCreate binds it, so any getter that returns it would throw if
     * called before that.
     */
    private lateinit var adIv: ImageView
    override fun getImageViewList(): MutableList<ImageView> {
        return mutableListOf(adIv)
    }

    override fun getClickViewList(): List<View> {
        return mutableListOf<View>(adIv)
    }

    override fun getLayoutRes(): Int {
        return R.layout.adbase_welcome_right_bottom_render_view
    }

    private lateinit var adTipIv: ImageView
    override fun getLogoRes(): Int {
        return R.drawable.adbase_wemedia_welcome_adtip
    }

    override fun getLogoView(): ImageView {
        return adTipIv
    }

    override fun onRootViewCreate(parent: ViewGroup?) {
        super.onRootViewCreate(parent)
        // With a null parent neither view is bound, and the getters above then have nothing to
        // return.
        parent?.run {
            adIv = findViewById(R.id.adIv)
            adTipIv = findViewById(R.id.adTipIv)
        }
    }

    override fun showNative(
        native: AdParam.Native,
        adInfo: AdNativeBean,
        parent: ViewGroup,
        nativeViewListener: IBaseNativeViewListener?
    ) {
        super.showNative(native, adInfo, parent, nativeViewListener)
        // Sizing runs after super.showNative so it applies once the base class has shown the ad;
        // the root view is sized only when rootView is non-null.
        LayoutUtil.adapterView4RL(adIv, 400f, 400f)
        rootView?.run {
            LayoutUtil.adapterView4RL(this, 400f, 400f)
        }
    }
}
