/*
 * Renders a full-screen self-promotion interstitial from a recommendation bean. showNative sizes
 * the promo image from the screen units and loads the cached promo image and app icon. It then
 * gives the remaining height to the bottom bar, scales that bar's contents, and registers a click
 * callback under placement "21". autoFitBottomViewByHeight reads mRlInstall, mRlBottom and
 * mAppName, which showNative assigns just before calling it. Whether the whole image is clickable
 * depends on the placement 21 config.
 */
package com.jalnoren.plugin.adbase.interstitial.render

import android.text.TextPaint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.jalnoren.app.App
import com.jalnoren.base.ConstTag
import com.jalnoren.bean.WeMediaData
import com.jalnoren.plugin.adbase.AdBaseManager
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.interstitial.InterstitialHelper
import com.jalnoren.plugin.adbase.wemedia.NormalWeMediaClickCallbackImpl
import com.jalnoren.plugin.adbase.wemedia.WeMediaClickCallbackManager
import com.jalnoren.utils.BitmapUtil
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean
import com.ralbetec.jalnoren.ad.core.internal.hybrid.CommonNativeView
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsData
import com.superdo.magina.autolayout.AutoLayout
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * 全屏自媒体vew
 */
class InterstitialWeMediaRenderView : CommonNativeView() {
    private var mRlInstall: RelativeLayout? = null
    private var mRlBottom: RelativeLayout? = null
    private var mAppName: String = ""
    override fun getLayoutRes(): Int {
        return R.layout.adbase_wemedia_interstitial_render_view
    }

    /**
     * Raises the height to at least 142 units, but caps the scale input at 210, so scale ranges
     * from 1.0 to about 1.48. For example, 176 units gives scale ≈ 1.24 and a 141-unit icon.
     */
    private fun autoFitBottomViewByHeight(unitHeight: Float) {
        var unitHeight = unitHeight
        if (unitHeight < 142) {
            unitHeight = 142f
        }

        // The bar itself takes the full clamped height, even above 210; only its contents stop
        // growing.
        LayoutUtil.adapterView4RL(mRlBottom, 0f, unitHeight)

        val stretch = 210f
        val reality = if (unitHeight > stretch) stretch else unitHeight
        val scale = reality / 142f
        val iconWidth = 114 * scale
        LayoutUtil.adapterView4RL(rootView?.findViewById(R.id.iv_icon), iconWidth, iconWidth, 24 * scale, 0f, 0f, 0f)
        LayoutUtil.adapterView4RL(rootView?.findViewById(R.id.iv_download_icon),
            44 * scale,
            42 * scale,
            48 * scale,
            0f,
            28 * scale,
            0f)

        val appNameView = rootView?.findViewById<TextView>(R.id.tv_app_name)
        // Requires tv_app_name in the layout and mAppName to be set beforehand.
        appNameView!!.text = mAppName
        LayoutUtil.adapterTextSize(appNameView, (42 * scale).toInt())
        LayoutUtil.adapterView4LL(appNameView, 0f, 0f, 0f, 0f, 0f, 0f)

        LayoutUtil.adapterView4LL(rootView?.findViewById(R.id.iv_free),
            92 * scale,
            42 * scale,
            18 * scale,
            0f,
            0f,
            0f)
        val starLin =
            rootView!!.findViewById<LinearLayout>(R.id.ll_stars)
        LayoutUtil.adapterView4LL(starLin, 0f, 42 * scale, 0f, 8 * scale, 0f, 0f)
        val childCount = starLin.childCount
        // Every star child gets the same scaled 44×42 size with a 12·scale side margin.
        for (i in 0..childCount - 1) {
            LayoutUtil.adapterView4LL(starLin.getChildAt(i),
                44 * scale,
                42 * scale,
                0f,
                0f,
                12 * scale,
                0f)
        }
        val installText = rootView?.findViewById<TextView>(R.id.tv_install_text)
        LayoutUtil.adapterTextSize(installText, (48 * scale).toInt())
        // The label is measured in pixels at its adapted text size. Dividing by the unit size
        // converts that width back to units, and 158·scale is added for the rest of the button.
        // The button's height equals iconWidth.
        val textStr = installText!!.text.toString()
        val tp = TextPaint()
        tp.textSize = installText.textSize
        val textWidth = tp.measureText(textStr)
        val installWidth = textWidth / AutoLayout.getUnitSize() + 158 * scale
        LayoutUtil.adapterView4RL(mRlInstall, installWidth, iconWidth, 0f, 0f, 24 * scale, 0f)
    }

    override fun onRootViewCreate(parent: ViewGroup?) {
        super.onRootViewCreate(parent)
        showLog("onRootViewCreate")
    }

    override fun getClickViewList(): List<View> {
        val viewList: ArrayList<View> = arrayListOf()
        // Placement 21 config decides whether the promo image is clickable; a missing config
        // counts as false.
        var data = AdBaseManager.getBPlacementConfig(21)
        var isFullClick = data?.interstitialFullViewClick ?: false
        if(isFullClick){
            viewList.add(rootView?.findViewById<ImageView>(R.id.iv_publicity_image)!!)
        }

        viewList.add(rootView?.findViewById<View>(R.id.rl_bottom)!!)
        viewList.add(rootView?.findViewById<View>(R.id.rl_install_btn)!!)
        return viewList
    }

    override fun getCloseViewList(): List<View> {
        return mutableListOf(rootView?.findViewById<View>(R.id.iv_close)!!)
    }

    override fun showNative(
        adParam: AdParam.Native?, nativeBean: AdNativeBean?, parent: ViewGroup?,
        adListener: IBaseNativeViewListener?
    ) {
        super.showNative(adParam, nativeBean, parent, adListener)
        // The image width is taken from getHeightUnit and its height is 938/1920 of it. With a
        // height unit of 1920 and a width unit of 1080, the image is 1920×938 and the bottom bar
        // gets 1080 − 938 = 142 units.
        val currentScreenWidth = App.getPhoneConf().getHeightUnit() * 1f
        val imageHeight = currentScreenWidth * 938 / 1920

        val imageView = rootView?.findViewById<ImageView>(R.id.iv_publicity_image)
        LayoutUtil.adapterView4RL(imageView, currentScreenWidth, imageHeight)

        val appIconView = rootView?.findViewById<ImageView>(R.id.iv_icon)
        val data = nativeBean?.content?.`object` as? RecommendsData
        val recommendsBean = data?.mRecommendsBean
        val localPathMap = recommendsBean?.localImagePathMap
        // A non-empty map must hold both keys 1 and 3, or the !! throws.
        if (localPathMap != null && !localPathMap.isEmpty()) {
            var imagePath =
                localPathMap[1]!!
            imageView?.setImageBitmap(BitmapUtil.getBitmapFromPath(imagePath))
            imagePath = localPathMap[3]!!
            appIconView?.setImageBitmap(BitmapUtil.getBitmapFromPath(imagePath))
        }

        val adTipImageView = rootView?.findViewById<ImageView>(R.id.iv_adtip)
        LayoutUtil.adapterView4RL(adTipImageView, 102f, 80f)

        val bottomHeight = App.getPhoneConf().getWidthUnit() - imageHeight

        // These must be assigned before autoFitBottomViewByHeight runs, which reads them.
        mRlInstall = rootView?.findViewById(R.id.rl_install_btn)
        mRlBottom = rootView?.findViewById(R.id.rl_bottom)
        // Requires the content object to be RecommendsData with a bean; otherwise this throws.
        mAppName = recommendsBean!!.appName

        autoFitBottomViewByHeight(bottomHeight)

        // The callback data uses the name and key from weMediaMap, not the appName shown on
        // screen.
        val realFeedAppName = nativeBean?.content?.weMediaMap?.get("appName")
        val realFeedAppKey = nativeBean?.content?.weMediaMap?.get("appKey")
        var mWeMediaData = WeMediaData()
        mWeMediaData.appKey = realFeedAppKey
        mWeMediaData.appName = realFeedAppName
        mWeMediaData.places = "21"
        // Each showNative call registers a new callback under the key "21".
        WeMediaClickCallbackManager.getInstance().setCallback("21", NormalWeMediaClickCallbackImpl(mWeMediaData))

        // This content callback only logs the click.
        nativeBean?.content?.setWeMediaClickCallback { showLog("onWeMediaClick") }

    }

    private fun showLog(msg: String) {
        ConstTag.log("BBAd", msg, InterstitialHelper.getTag(), "自媒体")
    }


}
