/*
 * Shows one benefit row: an icon next to a line of text. Each constructor runs init, which
 * inflates the binding into this view and applies right-to-left layout for Arabic and screen
 * scaling once. setData can then be called at any time to fill in the icon, the text and the text
 * color.
 */
package com.ralbetec.jalnoren.subscribe2.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.ralbetec.android.base.util.LanguageUtil;
import com.ralbetec.jalnoren.subscribe2.R;
import com.ralbetec.jalnoren.subscribe2.databinding.UnionSubsLayoutItemWelfareBinding;
import com.ralbetec.jalnoren.subscribe2.helper.SubscribeBusinessHelper;
import com.ralbetec.jalnoren.subscribe2.helper.SubscribeDialogHelper;
import com.ralbetec.jalnoren.subscribe2.util.ScreenScaleHelper;
import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.util.LayoutUtil;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;

public class UnionSubWelfareItemLayout extends AutoFrameLayout {

    private UnionSubsLayoutItemWelfareBinding mBinding;

    private float uniteSize;
    private boolean isArabic;

    public UnionSubWelfareItemLayout(Context context) {
        super(context);
        init();
    }

    public UnionSubWelfareItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UnionSubWelfareItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mBinding = UnionSubsLayoutItemWelfareBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // The language code must equal "ar" exactly.
        isArabic = TextUtils.equals(LanguageUtil.getLanguage(), "ar");
        uniteSize = AutoLayout.getUnitSize();
        if (isArabic) {
            mBinding.llContent.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            // The 30 design unit margin is turned into pixels by multiplying it by the unit size.
            LayoutUtil.adapterView4LL(mBinding.ivIcon, 0, 0, 30 * uniteSize, 0, 0, 0);
        }
        if (ScreenScaleHelper.getInstance().isScaleEnabled()) {
            double scale = ScreenScaleHelper.getInstance().getScale();
            // The icon is scaled from 90 by 90 and the text width from 636; a height of 0 is
            // passed for the text.
            LayoutUtil.adapterView4LL(mBinding.ivIcon, (float) (90f * scale), (float) (90f * scale));
            LayoutUtil.adapterView4LL(mBinding.tvContent, (float) (636f * scale), 0f);
        }
    }


    public void setData(int icon, String iconUrl, String text) {
        // An empty or null URL uses the local icon resource. Otherwise the image is loaded from
        // the URL, with the default header drawable as fallback.
        if (TextUtils.isEmpty(iconUrl)) {
            mBinding.ivIcon.setImageResource(icon);
        } else {
            SubscribeBusinessHelper.instance.loadImage(mBinding.ivIcon, iconUrl, R.drawable.union_subs_ic_title_header_subtitle_default);
        }
        mBinding.tvContent.setText(text);
        // The color is read again on each call, so it follows the helper's current value.
        mBinding.tvContent.setTextColor(SubscribeDialogHelper.instance.getTextColor());
    }

}
