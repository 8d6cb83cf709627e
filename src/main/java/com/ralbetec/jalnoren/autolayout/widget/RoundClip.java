package com.ralbetec.jalnoren.autolayout.widget;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ralbetec.jalnoren.autolayout.extensions.utils.BBUIExtendsKt;
import com.superdo.magina.autolayout.util.LayoutUtil;

/**
 * Rounded-corner clipping shared by the round widgets. Corner radii are in pixels, in the order of
 * Path.addRoundRect: top-left, top-right, bottom-right, bottom-left.
 */
final class RoundClip {
    /**
     * Eight floats: an x and a y radius for each of the four corners.
     */
    private final float[] cornerRadii = new float[8];
    private final Path path = new Path();
    private final RectF rect = new RectF();

    /** Radii from the BBUI attributes (design units): a corner takes the larger of its two sides. */
    RoundClip(View view, AttributeSet attrs) {
        // The sides come as left, top, right, bottom, in the order they are indexed here.
        float[] sides = BBUIExtendsKt.collectRadius(view, attrs);
        float left = LayoutUtil.getUnitSize(sides[0]);
        float top = LayoutUtil.getUnitSize(sides[1]);
        float right = LayoutUtil.getUnitSize(sides[2]);
        float bottom = LayoutUtil.getUnitSize(sides[3]);
        // With top 8, left 0, right 0 and bottom 0, the two top corners get 8 and the two bottom
        // corners get 0.
        setCorners(Math.max(top, left), Math.max(top, right), Math.max(bottom, right), Math.max(bottom, left));
    }

    void setRound(float radius) {
        setCorners(radius, radius, radius, radius);
    }

    private void setCorners(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        float[] corners = {topLeft, topRight, bottomRight, bottomLeft};
        for (int i = 0; i < corners.length; i++) {
            // x and y are equal, so each corner is a circular arc.
            cornerRadii[2 * i] = corners[i];
            cornerRadii[2 * i + 1] = corners[i];
        }
    }

    /** Clips the canvas to the rounded bounds; returns the save count to restore. */
    int clip(Canvas canvas, int width, int height) {
        // Save comes before the clip, so restoring to the returned count undoes the clip.
        int saveCount = canvas.save();
        path.reset();
        // The path is rebuilt on every draw, so a change of size is picked up.
        rect.set(0, 0, width, height);
        path.addRoundRect(rect, cornerRadii, Path.Direction.CW);
        canvas.clipPath(path);
        return saveCount;
    }
}
