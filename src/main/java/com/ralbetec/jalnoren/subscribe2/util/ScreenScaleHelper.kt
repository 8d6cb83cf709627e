package com.ralbetec.jalnoren.subscribe2.util

import com.ralbetec.jalnoren.base.BBHelper
import kotlin.math.max
import kotlin.math.min

/**
 * The page is drawn for a 16:9 landscape screen. On a screen closer to square, design units follow
 * the width and height is left over, so the plan and welfare items grow by the share of spare
 * height, up to MAX_SCALE.
 */
object ScreenScaleHelper {
    private const val DESIGN_RATIO = 1920.0 / 1080.0
    private const val MAX_SCALE = 1.2

    /**
     * Both stay off and 1.0 until adapt runs.
     */
    var isScaleEnabled = false
        private set

    var scale = 1.0
        private set

    @JvmStatic
    fun getInstance(): ScreenScaleHelper = this

    fun isScaled(): Boolean = isScaleEnabled && scale != 1.0

    /** Decides for the current screen whether the page is scaled and by how much. */
    fun adapt() {
        val metrics = BBHelper.getAppContext().resources.displayMetrics
        // Long side over short side gives the same ratio in portrait and landscape, e.g. 2048x1536
        // -> 1.333.
        val ratio = max(metrics.widthPixels, metrics.heightPixels).toDouble() / min(metrics.widthPixels, metrics.heightPixels)
        isScaleEnabled = ratio < DESIGN_RATIO
        // A 4:3 screen gives 1.778 / 1.333 = 1.333, capped to 1.2. A 16:10 screen gives 1.778 /
        // 1.6 = 1.111. At 16:9 or wider there is no scaling.
        scale = if (isScaleEnabled) min(DESIGN_RATIO / ratio, MAX_SCALE) else 1.0
    }
}
