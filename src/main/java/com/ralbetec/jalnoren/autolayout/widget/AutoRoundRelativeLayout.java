/*
 * Clips a RelativeLayout, background and children alike, to rounded corners by wrapping draw in
 * RoundClip's save, clip and restore.
 */
package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * A RelativeLayout whose background and children are clipped to the rounded corners of the BBUI
 * radius attributes.
 */
public class AutoRoundRelativeLayout extends AutoRelativeLayout {
    private final RoundClip roundClip;

    public AutoRoundRelativeLayout(Context context) {
        this(context, null);
    }

    public AutoRoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoRoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        roundClip = new RoundClip(this, attrs);
        // A ViewGroup that will not draw has its draw skipped, and only its children are drawn;
        // this keeps draw running so the clip applies.
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        // The save count from clip restores the canvas after super.draw, so the clip does not
        // carry over to views drawn afterwards.
        int saveCount = roundClip.clip(canvas, getWidth(), getHeight());
        super.draw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
