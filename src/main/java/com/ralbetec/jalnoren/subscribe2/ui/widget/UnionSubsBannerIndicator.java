/*
 * Shows page indicator dots for a banner as plain child views in a horizontal row: a wide pill for
 * the selected page and narrow pills for the others. All constructors pass through the
 * three-argument one, which reads the unit size first and then the styled attributes, since most
 * sizes are scaled by it. updateData rebuilds the dots for a page count, and onPageSelected swaps
 * the background and size between the old and new dot. onMeasure treats viewWidth and viewHeight
 * as the preferred size, bounded by what the parent allows.
 */
package com.ralbetec.jalnoren.subscribe2.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder;
import com.ralbetec.jalnoren.subscribe2.R;
import com.ralbetec.jalnoren.subscribe2.util.ErrorReporter;
import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.util.LayoutUtil;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;

/**
 * 自定义轮播图指示器
 *
 */
public class UnionSubsBannerIndicator extends AutoLinearLayout {

    private static final String TAG = "UnionSubsBannerIndicator";

    /**
     * These defaults are in design units; initView replaces them with the attribute values
     * multiplied by uniteSize.
     */
    private float viewWidth = 466f;
    private float viewHeight = 40f;

    private int selectedColor = 0xFFD83A;
    private int normalColor = 0xEAE5CC;

    private float radius = 8f;
    private float indicatorHeight = 16f;
    private float selectedIndicatorWidth = 78f;
    private float normalIndicatorWidth = 16f;

    private Drawable selectedDrawable;
    private Drawable normalDrawable;

    private float margin;
    private float marginTop;

    /**
     * Pixels per design unit, used to turn every size attribute except the corner radius into
     * pixels.
     */
    private final float uniteSize;

    /**
     * size is the page count last passed to updateData, and currentPosition is the index of the
     * highlighted dot, which equals its child index.
     */
    private int size;
    private int currentPosition;

    public UnionSubsBannerIndicator(Context context) {
        this(context, null);
    }

    public UnionSubsBannerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnionSubsBannerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        uniteSize = AutoLayout.getUnitSize();
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        try {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UnionSubsBannerIndicator);
            // If attrs is null, as with the one-argument constructor, every getter returns the
            // default shown.
            viewWidth = typedArray.getFloat(R.styleable.UnionSubsBannerIndicator_union_subs_indicator_width, 466f) * uniteSize;
            viewHeight = typedArray.getFloat(R.styleable.UnionSubsBannerIndicator_union_subs_indicator_height, 40f) * uniteSize;
            indicatorHeight = typedArray.getFloat(R.styleable.UnionSubsBannerIndicator_union_subs_indicator_item_height, 16f) * uniteSize;
            selectedIndicatorWidth = typedArray.getFloat(R.styleable.UnionSubsBannerIndicator_union_subs_indicator_select_width, 78f) * uniteSize;
            normalIndicatorWidth = typedArray.getFloat(R.styleable.UnionSubsBannerIndicator_union_subs_indicator_normal_width, 16f) * uniteSize;
            selectedColor = typedArray.getColor(R.styleable.UnionSubsBannerIndicator_union_subs_indicator_select_color, 0xFFD83A);
            normalColor = typedArray.getColor(R.styleable.UnionSubsBannerIndicator_union_subs_indicator_normal_color, 0xEAE5CC);
            // The corner radius is used as read, without multiplying by the unit size.
            radius = typedArray.getFloat(R.styleable.UnionSubsBannerIndicator_union_subs_indicator_corner, 8f);
            margin = typedArray.getFloat(R.styleable.UnionSubsBannerIndicator_union_subs_indicator_item_margin, 20f) * uniteSize;
            marginTop = 6f * uniteSize;
            typedArray.recycle();
            setGravity(Gravity.CENTER_HORIZONTAL);
            setOrientation(HORIZONTAL);
            initDrawable();
        } catch (Exception ex) {
            // If anything fails, the remaining fields keep their unscaled defaults, and the
            // drawables may not be created.
            ErrorReporter.instance.error(ex);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size computed by super is replaced by the size from setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        float width = viewWidth, height = viewHeight;
        // EXACTLY uses the parent's size, AT_MOST caps the preferred size, and UNSPECIFIED keeps
        // the preferred size; a preferred 699 px width under AT_MOST 600 becomes 600.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }
        setMeasuredDimension((int) width, (int) height);
    }

    public void onPageSelected(int newPosition) {
        try {
            //轮播图片只有一张时不处理指示点
            if (size <= 1) {
                return;
            }
            // An index outside the dots gives a null child, and the exception that follows is
            // logged below.
            View view = getChildAt(currentPosition);
            view.setBackground(normalDrawable);
            LayoutUtil.adapterView4LL(view, normalIndicatorWidth, indicatorHeight);
            currentPosition = newPosition;
            View currentView = getChildAt(newPosition);
            currentView.setBackground(selectedDrawable);
            LayoutUtil.adapterView4LL(currentView, selectedIndicatorWidth, indicatorHeight);
        } catch (Exception e) {
            ErrorReporter.instance.error(e);
        }
    }

    private void initDrawable() {
        // Each drawable is built once and shared by every dot that shows it.
        selectedDrawable = ShapeBuilder.create().radius(radius).solidArgb(selectedColor).build();
        normalDrawable = ShapeBuilder.create().radius(radius).solidArgb(normalColor).build();
    }

    private void createSelectedView(View view, LinearLayout.LayoutParams layoutParams) {
        view.setBackground(selectedDrawable);
        layoutParams.height = (int) indicatorHeight;
        // The same margin is used on both sides, so neighbouring dots are two margins apart, which
        // is 40 units with the default of 20.
        layoutParams.leftMargin = layoutParams.rightMargin = (int) margin;
        // The cast happens before the multiplication, so a unit size of 1.7 gives a top margin of
        // 1 times 6, which is 6 px.
        layoutParams.topMargin = (int) uniteSize * 6;
        layoutParams.width = (int) selectedIndicatorWidth;
    }

    private void createNormalView(View view, LinearLayout.LayoutParams layoutParams) {
        view.setBackground(normalDrawable);
        layoutParams.height = (int) indicatorHeight;
        layoutParams.leftMargin = layoutParams.rightMargin = (int) margin;
        layoutParams.topMargin = (int) uniteSize * 6;
        layoutParams.width = (int) normalIndicatorWidth;
    }

    public void updateData(int size, int selectIndex) {
        this.size = size;
        // Old dots are removed first, so a single page shows none and the child index always
        // equals the page index.
        removeAllViews();
        //轮播图片只有一张时不显示指示点
        if (size <= 1) {
            return;
        }
        // selectIndex is not range checked; if it is outside 0 to size - 1, no dot is drawn as
        // selected.
        currentPosition = selectIndex;
        //重新生成指示点
        for (int index = 0; index < size; index++) {
            View view = new View(getContext());
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (index == selectIndex) {
                createSelectedView(view, layoutParams);
            } else {
                createNormalView(view, layoutParams);
            }
            addView(view, layoutParams);
        }
    }

}
