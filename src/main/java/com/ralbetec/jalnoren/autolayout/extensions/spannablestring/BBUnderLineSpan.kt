/*
 * A ReplacementSpan that draws its text itself and adds a horizontal line under it in a given
 * colour. The line can extend past both ends of the text and be shifted down, with both offsets
 * passed through LayoutUtil.getUnitSize.
 */
package com.ralbetec.jalnoren.autolayout.extensions.spannablestring

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

import com.ralbetec.jalnoren.autolayout.extensions.utils.AutoLayoutViewHelp
import com.superdo.magina.autolayout.util.LayoutUtil

class BBUnderLineSpan(
    var underLineColor: Int,
    var adjustLineWidth: Int = 0,
    var adjustLineY: Int = 0
) : ReplacementSpan() {
    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // Reports only the text width, so the extension set by adjustLineWidth takes no extra
        // space.
        return paint.measureText(text, start, end).toInt()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // The same paint is used for drawText below, so the text takes this colour too.
        paint.color = AutoLayoutViewHelp.getColor(underLineColor)
        val textWidth = paint.measureText(text, start, end)
        val adjustLineWidth = LayoutUtil.getUnitSize(adjustLineWidth)
        // Starts below the baseline y by half of fontMetrics.bottom, plus the converted
        // adjustLineY.
        val yPos = y + paint.fontMetrics.bottom / 2 + LayoutUtil.getUnitSize(adjustLineY)
        canvas.drawLine(
            x - adjustLineWidth, yPos,
            x + textWidth + adjustLineWidth, yPos,
            paint
        )
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
    }
}
