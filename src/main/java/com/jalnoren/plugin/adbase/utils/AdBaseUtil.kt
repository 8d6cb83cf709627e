/*
 * Static helpers for the ad plugin. They shorten text with an ellipsis, map placement ids to log
 * tags, release a placement's audio, and style a text view as an ad tag from the global UI map.
 */
package com.jalnoren.plugin.adbase.utils

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.WeMediaHelper
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.ad.apibase.util.AudioHelper
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.superdo.magina.autolayout.util.LayoutUtil

class AdBaseUtil {
    companion object {
        /**
         * Uses a limit of 10. For example, "HelloWorldABC" becomes "HelloWorld...".
         */
        fun getEndWithEllipsisString(value: String?): String? {
            return getEndWithEllipsisString(value, 10)
        }

        /**
         * Null or empty input gives "". A string of exactly maxLen characters is returned
         * unchanged, and a longer one becomes maxLen characters plus "...".
         */
        fun getEndWithEllipsisString(value: String?, maxLen: Int): String {
            if (value.isNullOrEmpty()) {
                return ""
            } else if (value.length > maxLen) {
                return value.substring(0, maxLen) + "..."
            }

            return value
        }

        fun getADPositionLogTag(placement: Int?): String {
            // Null or unlisted ids give "".
            return when (placement) {
                5 -> "WelcomeActivity"
                17 -> "Banner"
                10 -> "Rest"
                30 -> "BannerB1"
                31 -> "BannerB2"
                32 -> "BannerB3"
                21 -> "INTERSTITIAL"
                70 -> "BANNER_SPLASH"
                23 -> "REWARD_VIDEO"
                else -> ""
            }
        }

        /**
         * 释放音乐
         *
         * @param placementId 广告位 id
         */
        fun releaseAudio(placementId: Int) {
            AudioHelper.getDefault().release(placementId.toString())
        }

        fun showWeMediaAdTag(adTipTextView: TextView) {
            // If the map holds a non-String value under this key, the cast throws.
            val str =
                WeMediaHelper.getInstance().getGlobalUiMap()["adTagText"] as String?
            if (TextUtils.isEmpty(str)) {
                // A missing or empty tag leaves the view's visibility as it was.
                return
            }
            // Grows 26 units per character on a 24-unit base. For example, "AD" gives 24 + 2 × 26
            // = 76 units, which is converted to pixels below.
            val width = 24 + str!!.length * 26f
            with(adTipTextView) {
                visibility = View.VISIBLE
                gravity = Gravity.CENTER
                text = str
                setWidth(LayoutUtil.unit2Px(width))
                setHeight(LayoutUtil.unit2Px(39f))
                LayoutUtil.adapterTextSize(adTipTextView, 27)
                setTextColor(UIUtil.getColor(R.color.white))
                ShapeBuilder.create()
                    .solid(R.color.black15)
                    .radius(5f)
                    .build(adTipTextView)
            }
        }
    }
}
