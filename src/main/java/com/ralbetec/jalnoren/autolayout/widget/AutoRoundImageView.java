package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose background and image are clipped to rounded corners, from the BBUI radius
 * attributes or setRound.
 */
public class AutoRoundImageView extends ImageView {
    private final RoundClip roundClip;

    public AutoRoundImageView(Context context) {
        this(context, null);
    }

    public AutoRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The radii are read once here. Later changes only come through setRound.
        roundClip = new RoundClip(this, attrs);
    }

    /** Sets all four corners to the radius, in pixels. */
    public void setRound(float radius) {
        roundClip.setRound(radius);
        // Redraws, so the new radius shows without waiting for another change.
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // Clipping before super.draw rounds both the background and the image. Restoring
        // afterwards leaves the parent's later drawing unclipped.
        int saveCount = roundClip.clip(canvas, getWidth(), getHeight());
        super.draw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
