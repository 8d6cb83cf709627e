/*
 * Renders the ad plug-in's views under Robolectric and checks their layout and timing. It covers
 * where skip views sit in different parents, what the home activity shows on the welcome scene,
 * and how the interstitial sizes its picture and bottom bar on a landscape screen. It also covers
 * how the reward view counts down and grants its reward. Ads come from startAdBase placements.
 * Countdowns advance through idle, which steps the main looper in 50 ms slices.
 */
package com.jalnoren.plugin.adbase

import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.jalnoren.activity.HomeActivity
import com.jalnoren.analytics.AiolosAnalytics
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.interstitial.BBInterstitialSkipView
import com.jalnoren.plugin.adbase.interstitial.InterstitialHelper
import com.jalnoren.plugin.adbase.rewardvideo.RewardVideoHelper
import com.jalnoren.plugin.adbase.utils.AdBaseUtil
import com.jalnoren.plugin.adbase.widget.CommonInsertSkipView
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean
import com.ralbetec.jalnoren.ad.strategy.api.JalnoRenAdStrategy
import com.ralbetec.jalnoren.utils.RxBus
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsData
import com.superdo.magina.autolayout.AutoLayout
import com.superdo.magina.autolayout.util.LayoutUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AdViewsTest {
    private val app get() = App.get()

    /**
     * Writes an 8×8 PNG into the cache directory and returns its path, giving ad views a real
     * image file to decode.
     */
    private fun image(name: String) = File(app.cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }.path

    /**
     * A recommended-app ad. Key 1 of localImagePathMap is the banner picture and key 3 the icon;
     * weMediaMap supplies the app name and key used when a click is recorded.
     */
    private fun weMediaAd() = AdNativeBean().apply {
        content = AdNativeBean.Content().apply {
            `object` = RecommendsData().apply {
                mRecommendsBean = RecommendsData.RecommendsBean().apply {
                    appName = "Puzzle Town"
                    localImagePathMap = mapOf(1 to image("banner.png"), 3 to image("icon.png"))
                }
            }
            weMediaMap = mapOf("appName" to "Puzzle Town", "appKey" to "puzzle")
        }
    }

    @Test
    fun skipViewsSitAtTheTopEndOfEachParentType() {
        // In a RelativeLayout the skip view aligns to parent top and end, with 90 units of margin
        // in pixels. Frame and Linear parents get END|TOP gravity. A GridLayout gets null, so
        // callers must handle a parent type it does not support.
        val skip = BBInterstitialSkipView()
        val inRelative = skip.getLayoutParams(RelativeLayout(app)) as RelativeLayout.LayoutParams
        assertEquals(RelativeLayout.TRUE, inRelative.rules[RelativeLayout.ALIGN_PARENT_TOP])
        assertEquals(RelativeLayout.TRUE, inRelative.rules[RelativeLayout.ALIGN_PARENT_END])
        assertEquals(LayoutUtil.getUnitSize(90f).toInt(), inRelative.topMargin)
        assertEquals(LayoutUtil.getUnitSize(90f).toInt(), inRelative.rightMargin)
        assertEquals(Gravity.END or Gravity.TOP, (skip.getLayoutParams(FrameLayout(app)) as FrameLayout.LayoutParams).gravity)
        assertEquals(Gravity.END or Gravity.TOP, (skip.getLayoutParams(LinearLayout(app)) as LinearLayout.LayoutParams).gravity)
        assertNull(skip.getLayoutParams(GridLayout(app)))

        // Top and right margins come from the constructor's two arguments, in units.
        val insert = CommonInsertSkipView(30f, 40f)
        val inFrame = insert.getLayoutParams(FrameLayout(app)) as FrameLayout.LayoutParams
        assertEquals(LayoutUtil.unit2Px(30f), inFrame.topMargin)
        assertEquals(LayoutUtil.unit2Px(40f), inFrame.rightMargin)
        assertNull(insert.getLayoutParams(GridLayout(app)))
    }

    @Test
    fun welcomeAdsShowOnTheWelcomeSceneWithTheirCountdown() {
        // Placement 4 is the welcome insert and placement 6 carries the corner picture.
        startAdBase(placement(4, listOf(weMediaAd())), placement(5), placement(6, listOf(AdNativeBean().apply { imagePath = image("corner.png") })))
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Lets the ad views posted while the activity starts reach the content view.
        idle()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)

        // the home page, then the welcome insert and its skip view, the event ad and its skip view, the corner ad
        assertEquals(6, content.childCount)
        // Child 2 is the insert's skip view, counting down from 5.
        val insertSkip = content.getChildAt(2) as TextView
        assertEquals("5", insertSkip.text)
        val cornerImage = content.findViewById<ImageView>(R.id.adIv)
        // The corner ad's image and its container are both 400 units, converted to pixels.
        assertEquals(LayoutUtil.unit2Px(400f), cornerImage.layoutParams.width)
        assertEquals(LayoutUtil.unit2Px(400f), (cornerImage.parent as View).layoutParams.height)
        assertNotNull(cornerImage.drawable)
        assertNotNull(content.findViewById<ImageView>(R.id.adTipIv).drawable)

        idle(1000)
        assertEquals("4", insertSkip.text)
        // After five seconds in all, the insert, the event ad and both skip views are gone. This
        // leaves the home page and the corner ad container.
        idle(4000)
        assertEquals(2, content.childCount)
        assertNotNull(content.findViewById(R.id.adIv))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decoded from their files, as on a device
    @Config(qualifiers = "w731dp-h411dp-land-xhdpi") // the app's landscape screen, as AppStart uses
    fun interstitialSizesItsImageAndBarFromTheScreenAndShowsTheRecommendedApp() {
        startAdBase(placement(21, listOf(weMediaAd())))
        InterstitialHelper.load()
        val parent = FrameLayout(app)
        assertTrue(JalnoRenAdStrategy.show(21, parent))
        val screen = app.resources.displayMetrics
        // The parent is not attached to a window, so it is measured and laid out by hand at full
        // screen size.
        parent.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY))
        parent.layout(0, 0, screen.widthPixels, screen.heightPixels)

        // the picture spans the screen's width at the top, the bottom bar sits below it on the screen
        val image = parent.findViewById<ImageView>(R.id.iv_publicity_image)
        val bar = parent.findViewById<View>(R.id.rl_bottom)
        assertEquals(screen.widthPixels, image.width)
        // The picture keeps a 938:1920 ratio. Its height is its width in units times 938/1920,
        // converted back to pixels.
        assertEquals(LayoutUtil.unit2Px(image.width / AutoLayout.getUnitSize() * 938 / 1920), image.height)
        // The bar sits below the picture, reaches the screen's bottom edge and is at least 142
        // units tall.
        assertTrue(bar.top >= image.bottom)
        assertEquals(screen.heightPixels, bar.bottom)
        assertTrue(bar.height >= LayoutUtil.unit2Px(142f))
        assertEquals("Puzzle Town", parent.findViewById<TextView>(R.id.tv_app_name).text)
        assertNotNull(parent.findViewById<ImageView>(R.id.iv_icon).drawable)
        // The skip view is the parent's second child and shows whole seconds with an s suffix.
        val skip = parent.getChildAt(1) as TextView
        assertEquals("5s", skip.text)
        idle(1000)
        assertEquals("4s", skip.text)

        // The install button records WeMedia_Click as placement id, app key and app name joined by
        // bars. The close button empties the parent.
        parent.findViewById<View>(R.id.rl_install_btn).performClick()
        assertEquals("WeMedia_Click" to "21|puzzle|Puzzle Town", AiolosAnalytics.getEvents().last { it.first == "WeMedia_Click" })
        parent.findViewById<View>(R.id.iv_close).performClick()
        assertEquals(0, parent.childCount)
    }

    @Test
    fun rewardViewCountsDownFromTheAdAndGrantsTheRewardOnlyAtTheEnd() {
        ShadowChoreographer.setPaused(true) // animation frames follow the clock
        // An inAppH5ShowTime of 3 sets a three-second countdown.
        val ad = AdNativeBean().apply { content = AdNativeBean.Content().apply { inAppH5ShowTime = 3 } }
        startAdBase(placement(23, listOf(ad)))
        RewardVideoHelper.load()
        val parent = FrameLayout(app)
        JalnoRenAdStrategy.show(23, parent)
        val tip = parent.findViewById<TextView>(R.id.tv_close)
        idle(100)
        assertEquals(app.getString(R.string.adbase_reward_count_down_tip, 3), tip.text)

        // The countdown moves only while the last IS_PLAY_REWARD_AD post was true. Five paused
        // seconds leave it at 3 and one playing second brings it to 2. Two more seconds grant the
        // reward.
        RxBus.get().post(PluginAdBase.IS_PLAY_REWARD_AD, false)
        idle(5000)
        assertEquals(app.getString(R.string.adbase_reward_count_down_tip, 3), tip.text)
        RxBus.get().post(PluginAdBase.IS_PLAY_REWARD_AD, true)
        idle(1000)
        assertEquals(app.getString(R.string.adbase_reward_count_down_tip, 2), tip.text)
        assertFalse(RewardVideoHelper.isRewardSucceed())
        idle(2000)
        assertEquals(app.getString(R.string.adbase_reward_granted), tip.text)
        assertTrue(RewardVideoHelper.isRewardSucceed())

        // closed before the end: no reward
        startAdBase(placement(23, listOf(ad)))
        RewardVideoHelper.load()
        val closed = FrameLayout(app)
        JalnoRenAdStrategy.show(23, closed)
        idle(1000)
        // Closing after one of three seconds removes the view, and the reward stays ungranted even
        // after the remaining time passes.
        closed.findViewById<View>(R.id.ll_close).performClick()
        idle(3000)
        assertEquals(0, closed.childCount)
        assertFalse(RewardVideoHelper.isRewardSucceed())
    }

    @Test
    fun adBaseUtilShortensTextNamesPlacementsAndShowsTheWeMediaTag() {
        // With the default limit, a twelve-character text becomes its first ten characters plus
        // "...", and a five-character text is unchanged. Null gives an empty string whatever the
        // limit.
        assertEquals("abcdefghij...", AdBaseUtil.getEndWithEllipsisString("abcdefghijkl"))
        assertEquals("short", AdBaseUtil.getEndWithEllipsisString("short"))
        assertEquals("", AdBaseUtil.getEndWithEllipsisString(null, 4))
        // Placement 23 is tagged REWARD_VIDEO, and a null placement gives an empty tag.
        assertEquals("REWARD_VIDEO", AdBaseUtil.getADPositionLogTag(23))
        assertEquals("", AdBaseUtil.getADPositionLogTag(null))

        // With an empty global UI map the tag stays hidden. Once adTagText is set, the tag shows
        // that text and is capped at 76 units wide.
        val tag = TextView(app).apply { visibility = View.GONE }
        startAdBase()
        JalnoRenAdStrategy.setWeMediaGlobalUi(emptyMap())
        AdBaseUtil.showWeMediaAdTag(tag)
        assertEquals(View.GONE, tag.visibility)
        JalnoRenAdStrategy.setWeMediaGlobalUi(mapOf("adTagText" to "Ad"))
        AdBaseUtil.showWeMediaAdTag(tag)
        assertEquals(View.VISIBLE, tag.visibility)
        assertEquals("Ad", tag.text)
        assertEquals(LayoutUtil.unit2Px(76f), tag.maxWidth)
    }
}
