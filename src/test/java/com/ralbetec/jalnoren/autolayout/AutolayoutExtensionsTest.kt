/*
 * Checks the auto-layout extension helpers after AutoLayout.init has fixed the unit size.
 * ShapeBuilder resolves colour resource ids and scales sizes, and the spannable builder joins text
 * runs with their spans. Attribute helpers set view sizes and corner radii from XML attributes,
 * and AutoRoundRelativeLayout clips its children to rounded corners. Expected pixels are written
 * as unit multiples, so they follow the unit size of the test screen.
 */
package com.ralbetec.jalnoren.autolayout

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.ralbetec.jalnoren.autolayout.extensions.R
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.ralbetec.jalnoren.autolayout.extensions.spannablestring.BBSpannableStringHelp
import com.ralbetec.jalnoren.autolayout.extensions.spannablestring.BBUnderLineSpan
import com.ralbetec.jalnoren.autolayout.extensions.utils.collectRadius
import com.ralbetec.jalnoren.autolayout.extensions.utils.initAutoWidthAndHeight
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundRelativeLayout
import com.superdo.magina.autolayout.AutoLayout
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class AutolayoutExtensionsTest {
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Pixels per layout unit, read in setUp after init; size assertions multiply by it.
     */
    private var unit = 0f

    @Before
    fun setUp() {
        AutoLayout.init(context)
        unit = AutoLayout.getUnitSize()
    }

    @Test
    fun shapeBuilderReadsColourResourcesAndScalesSizes() {
        // solid and stroke take colour resource ids, not colour ints. The radius is scaled by the
        // unit, and the stroke width is scaled and then rounded to whole pixels.
        val drawable = ShapeBuilder.create()
            .solid(android.R.color.white)
            .radius(20f)
            .stroke(4f, android.R.color.black)
            .build()
        assertEquals(Color.WHITE, drawable.color!!.defaultColor)
        assertEquals(20f * unit, drawable.cornerRadius, 0.01f)
        assertEquals(Math.round(4f * unit), shadowOf(drawable).strokeWidth)
        assertEquals(Color.BLACK, shadowOf(drawable).strokeColor)

        // Gradient colours are resolved from resource ids and kept in the order given.
        val gradient = ShapeBuilder.create()
            .gradient(GradientDrawable.Orientation.LEFT_RIGHT, android.R.color.black, android.R.color.white)
            .build()
        assertEquals(GradientDrawable.Orientation.LEFT_RIGHT, gradient.orientation)
        assertArrayEquals(intArrayOf(Color.BLACK, Color.WHITE), gradient.colors)
    }

    @Test
    fun spannableRunsKeepTheirSpansAndClicksAddTheSeparator() {
        val tv = TextView(context)
        val red = ForegroundColorSpan(Color.RED)
        // Each setSpan or setUnderLineSpan applies to the run appended just before it.
        val text = BBSpannableStringHelp.create(tv)
            .append("terms").setSpan(red)
            .append("link").setUnderLineSpan(android.R.color.white)
            .append("rest")
            .build() as Spanned
        // A zero-width space U+200B is inserted after the clickable run. "terms" spans 0 to 5,
        // "link" 5 to 9, the separator sits at 9 and "rest" starts at 10, outside the click span.
        assertEquals("termslink\u200Brest", text.toString())
        assertEquals(0, text.getSpanStart(red))
        assertEquals(5, text.getSpanEnd(red))
        val click = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        assertEquals(5, text.getSpanStart(click))
        assertEquals(9, text.getSpanEnd(click))
        // The click span turns the underline off and keeps the paint's colour, so the visible
        // underline comes only from the one BBUnderLineSpan.
        val paint = TextPaint().apply { color = Color.RED }
        click.updateDrawState(paint)
        assertFalse(paint.isUnderlineText)
        assertEquals(Color.RED, paint.color)
        assertEquals(1, text.getSpans(0, text.length, BBUnderLineSpan::class.java).size)
        // A movement method is set, which the TextView needs for click spans to respond.
        assertTrue(tv.movementMethod != null)

        val plain = TextView(context)
        // With build(false), no separator is added and no movement method is set, even though a
        // click span was requested.
        BBSpannableStringHelp.create(plain).append("a").setClickSpan().append("\nb").build(false)
        assertEquals("a\nb", plain.text.toString())
        assertNull(plain.movementMethod)
    }

    @Test
    fun autoSizeAttributesSetTheLayoutSize() {
        // Only auto_width is given, as 200. The height still becomes 20 units instead of the
        // starting 1 px.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.auto_width, "200")
            .build()
        val view = View(context).apply { layoutParams = ViewGroup.LayoutParams(1, 1) }
        view.initAutoWidthAndHeight(attrs)
        assertEquals((200 * unit).toInt(), view.layoutParams.width)
        assertEquals((20 * unit).toInt(), view.layoutParams.height)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun roundLayoutClipsItsChildrenWithOrWithoutABackground() {
        // Both runs, without and with a background of its own, must clip the green child at the
        // corners.
        for (background in listOf(null, Color.BLUE)) {
            val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.bbui_radius, "50").build()
            val layout = AutoRoundRelativeLayout(context, attrs)
            background?.let { layout.setBackgroundColor(it) }
            layout.addView(View(context).apply { setBackgroundColor(Color.GREEN) }, ViewGroup.LayoutParams(-1, -1))
            // drawn by its parent, as on screen: the parent skips draw() for a layout that draws nothing itself
            val parent = FrameLayout(context).apply { addView(layout, ViewGroup.LayoutParams(-1, -1)) }
            parent.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
            parent.layout(0, 0, 200, 200)
            val bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
            parent.draw(Canvas(bitmap))
            // Pixel (0,0) lies outside a 50-unit rounded corner and must stay transparent, while
            // the centre shows the child.
            assertEquals("corner, background $background", Color.TRANSPARENT, bitmap.getPixel(0, 0))
            assertEquals("centre, background $background", Color.GREEN, bitmap.getPixel(100, 100))
        }
    }

    @Test
    fun radiusAttributesWinInOrder() {
        val all = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.bbui_radius, "8")
            .addAttribute(R.attr.bbui_radius_top, "3")
            .build()
        // bbui_radius overrides any side value: radius 8 with top 3 gives 8 on all four corners.
        assertArrayEquals(floatArrayOf(8f, 8f, 8f, 8f), View(context).collectRadius(all), 0f)

        val sides = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.bbui_radius_vertical, "5")
            .addAttribute(R.attr.bbui_radius_top, "3")
            .addAttribute(R.attr.bbui_radius_left, "2")
            .addAttribute(R.attr.bbui_radius_right, "4")
            .build()
        // Without bbui_radius, vertical 5 wins over top 3, and left 2 and right 4 fill the other
        // slots, giving 2, 5, 4, 5.
        assertArrayEquals(floatArrayOf(2f, 5f, 4f, 5f), View(context).collectRadius(sides), 0f)
    }
}
