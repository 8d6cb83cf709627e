/*
 * Declares a fluent builder for GradientDrawable shapes: each setter returns T so calls chain, and
 * the two build methods end the chain, either returning the drawable or applying it to a view.
 */
package com.ralbetec.jalnoren.autolayout.extensions.shape;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * The fluent shape-building calls; T is the builder itself so that calls chain.
 */
public interface IShape<T> {
    T shape(int shape);

    T stroke(float width, int color);

    T stroke(float width, int color, float dashWidth, float dashGap);

    T solid(int color);

    T solid(String color);

    T solidArgb(int color);

    T radius(float radius);

    /**
     * Four corner radii, in clockwise order from top-left.
     */
    T radius(float topLeft, float topRight, float bottomRight, float bottomLeft);

    T gradient(GradientDrawable.Orientation orientation, int startColor, int centerColor, int endColor);

    T gradient(GradientDrawable.Orientation orientation, int startColor, int endColor);

    /**
     * colors and offsets are paired by index.
     */
    T gradient(GradientDrawable.Orientation orientation, int[] colors, float[] offsets);

    T gradientType(int type);

    T gradientCenter(float x, float y);

    T gradientRadius(float gradientRadius);

    T setSize(int width, int height);

    void build(View view);

    GradientDrawable build();
}
