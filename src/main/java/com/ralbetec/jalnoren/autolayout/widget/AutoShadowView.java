/*
 * Forwards each constructor form unchanged to AutoFrameLayout and adds no fields, drawing or
 * behaviour of its own, so content is laid out as AutoFrameLayout does.
 */
package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.superdo.magina.autolayout.widget.AutoFrameLayout;

/** The container dialog layouts put their content in. */
public class AutoShadowView extends AutoFrameLayout {
    public AutoShadowView(Context context) {
        super(context);
    }

    public AutoShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
