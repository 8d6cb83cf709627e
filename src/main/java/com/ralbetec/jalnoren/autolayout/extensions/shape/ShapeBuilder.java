/*
 * Builds a GradientDrawable through chained setters that each change one shared drawable and
 * return the builder. Sizes, radii and stroke widths pass through LayoutUtil.getUnitSize with the
 * key given at creation, so they follow that scaling scheme. Most int colors are resource ids
 * resolved through the AutoLayout context, while solid(String), solidArgb and the array gradient
 * take literal colors. build() hands back the same drawable rather than a copy, so later setter
 * calls still change it.
 */
package com.ralbetec.jalnoren.autolayout.extensions.shape;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;

import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.util.LayoutUtil;

public class ShapeBuilder implements IShape<ShapeBuilder> {
    private GradientDrawable drawable;

    /**
     * Passed to every getUnitSize call; the no-argument create() uses an empty key.
     */
    private String mAutoScaleKey = "";

    private ShapeBuilder(String autoScaleKey) {
        drawable = new GradientDrawable();
        // Rectangle is the default until shape() replaces it.
        drawable.setShape(GradientDrawable.RECTANGLE);
        this.mAutoScaleKey = autoScaleKey;
    }


    public static ShapeBuilder create(){
        return new ShapeBuilder("");
    }

    /**
     * 外部适配key支持，可以根据key值切换不同的适配方案
     *
     * @param autoScaleKey key值
     */
    public static ShapeBuilder create(String autoScaleKey){
        return new ShapeBuilder(autoScaleKey);
    }


    @Override
    public ShapeBuilder shape(int shape) {
        drawable.setShape(shape);
        return this;
    }

    @Override
    public ShapeBuilder stroke(float width, int color) {
        // The width is scaled and then rounded to whole pixels because this setStroke takes an
        // int; the color is looked up as a resource id.
        drawable.setStroke(LayoutUtil.float2Int(LayoutUtil.getUnitSize(width, mAutoScaleKey)), getColor(color));
        return this;
    }

    @Override
    public ShapeBuilder stroke(float width, int color, float dashWidth, float dashGap) {
        // Dash width and gap are scaled but not rounded, since setStroke takes floats for them.
        drawable.setStroke(LayoutUtil.float2Int(LayoutUtil.getUnitSize(width, mAutoScaleKey)), getColor(color), LayoutUtil.getUnitSize(dashWidth, mAutoScaleKey), LayoutUtil.getUnitSize(dashGap, mAutoScaleKey));
        return this;
    }

    @Override
    public ShapeBuilder solid(int color) {
        drawable.setColor(getColor(color));
        return this;
    }

    @Override
    public ShapeBuilder solid(String color) {
        // parseColor accepts strings such as "#FF0000" and throws IllegalArgumentException on text
        // it cannot parse.
        drawable.setColor(Color.parseColor(color));
        return this;
    }

    @Override
    public ShapeBuilder solidArgb(int color) {
        // The value is used as an ARGB color directly, with no resource lookup.
        drawable.setColor(color);
        return this;
    }

    @Override
    public ShapeBuilder radius(float radius) {
        drawable.setCornerRadius(LayoutUtil.getUnitSize(radius, mAutoScaleKey));
        return this;
    }

    @Override
    public ShapeBuilder radius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        float topLeftT = LayoutUtil.getUnitSize(topLeft, mAutoScaleKey);
        float topRightT = LayoutUtil.getUnitSize(topRight, mAutoScaleKey);
        float bottomRightT = LayoutUtil.getUnitSize(bottomRight, mAutoScaleKey);
        float bottomLeftT = LayoutUtil.getUnitSize(bottomLeft, mAutoScaleKey);
        // GradientDrawable reads eight values, an x/y pair per corner clockwise from top-left;
        // each pair repeats one value, so corners are circular, and radius(8, 8, 0, 0) rounds only
        // the top edge.
        float[] radi = new float[]{topLeftT, topLeftT, topRightT, topRightT, bottomRightT, bottomRightT, bottomLeftT, bottomLeftT};
        drawable.setCornerRadii(radi);
        return this;
    }

    @Override
    public ShapeBuilder gradient(GradientDrawable.Orientation orientation, int startcolor, int centercolor, int endcolor) {
        drawable.setOrientation(orientation);
        drawable.setColors(new int[]{getColor(startcolor), getColor(centercolor), getColor(endcolor)});
        return this;
    }

    @Override
    public ShapeBuilder gradient(GradientDrawable.Orientation orientation, int startcolor, int endcolor) {
        drawable.setOrientation(orientation);
        drawable.setColors(new int[]{getColor(startcolor), getColor(endcolor)});
        return this;
    }


    @Override
    public ShapeBuilder gradient(GradientDrawable.Orientation orientation, int[] colors, float[] positions) {
        drawable.setOrientation(orientation);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // These colors are literal ARGB values; positions are honored only on API 29 and up,
            // and older versions spread the colors evenly.
            drawable.setColors(colors,positions);
        } else {
            drawable.setColors(colors);
        }
        return this;
    }

    @Override
    public ShapeBuilder gradientType(int gradientType) {
        drawable.setGradientType(gradientType);
        return this;
    }

    @Override
    public ShapeBuilder gradientCenter(float x, float y) {
        // The center is passed through unscaled, unlike the lengths above.
        drawable.setGradientCenter(x, y);
        return this;
    }

    @Override
    public ShapeBuilder gradientRadius(float gradientRadius) {
        drawable.setGradientRadius(LayoutUtil.getUnitSize(gradientRadius, mAutoScaleKey));
        return this;
    }

    @Override
    public ShapeBuilder setSize(int width, int height) {
        drawable.setSize(LayoutUtil.float2Int(LayoutUtil.getUnitSize(width, mAutoScaleKey)), LayoutUtil.float2Int(LayoutUtil.getUnitSize(height, mAutoScaleKey)));
        return this;
    }

    @Override
    public void build(View view) {
        build();
        // Replaces the view's background with the shared drawable.
        view.setBackground(this.drawable);
    }

    @Override
    public GradientDrawable build() {
        return drawable;
    }

    private int getColor(int id) {
        // Resolves a color resource id; an id that is not a color resource makes the lookup throw
        // Resources.NotFoundException.
        return AutoLayout.getContext().getResources().getColor(id);
    }
}
