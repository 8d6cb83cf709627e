/*
 * Renders one subscription plan card and keeps it in step with a product bean. init inflates the
 * view binding, builds the tag shape and both card backgrounds once, and wires a click handler.
 * setData then stores the bean and switches the background through updateSelected. Unless the bean
 * is loading, it also fills the title, tag, original price and description from the bean's pricing
 * data and display config. Clicks repeated within 500 ms are dropped; the rest are reported to
 * analytics and passed to the listener with the bean last given to setData, so setData should run
 * before the card can be tapped.
 */
package com.ralbetec.jalnoren.subscribe2.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ralbetec.android.base.util.LanguageUtil;
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder;
import com.ralbetec.jalnoren.autolayout.extensions.utils.ClickUtils;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.subscribe2.R;
import com.ralbetec.jalnoren.subscribe2.analysis.SubsAnalytics;
import com.ralbetec.jalnoren.subscribe2.bean.SubscribeProductBean;
import com.ralbetec.jalnoren.subscribe2.bean.SubscribeProductConfigBean;
import com.ralbetec.jalnoren.subscribe2.bean.SubscribeProductGoogleBean;
import com.ralbetec.jalnoren.subscribe2.databinding.UnionSubsItemPlanBinding;
import com.ralbetec.jalnoren.subscribe2.util.ErrorReporter;
import com.ralbetec.jalnoren.subscribe2.util.PriceFormatter;
import com.ralbetec.jalnoren.subscribe2.util.ScreenScaleHelper;
import com.ralbetec.jalnoren.subscribe2.util.ValueUtil;
import com.superdo.magina.autolayout.util.LayoutUtil;

public class UnionSubsPlanItemLayout extends LinearLayout {
    private UnionSubsItemPlanBinding binding;
    private Drawable tag;
    /**
     * Built once in init and swapped only by updateSelected, so changing the selection never
     * rebuilds a shape.
     */
    private Drawable normalDrawable;
    private Drawable selectedDrawable;
    private OnItemClickListener onItemClickListener;
    /**
     * Bean from the latest setData call; the click handler reads it at tap time, so it is null
     * until setData has run.
     */
    private SubscribeProductBean dataSet;
    private boolean isZh;

    public UnionSubsPlanItemLayout(Context context) {
        super(context);
        init();
    }

    public UnionSubsPlanItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UnionSubsPlanItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Shows the introductory price next to the regular price. Both come from pricing phases in
     * micros, with a missing phase or amount counting as 0, and both are formatted with the bean's
     * price tag or an empty tag.
     */
    private void buildFirstPurchaseDescribe(SubscribeProductGoogleBean bean) {
        SubscribeProductGoogleBean.PricingPhasesBean current = bean.getCurrentBilling();
        SubscribeProductGoogleBean.PricingPhasesBean origin = bean.getOriginalBilling();
        long currentPrice = current != null ? ValueUtil.longOrZero(current.getPriceAmountMicros()) : 0L;
        long orginPrice = origin != null ? ValueUtil.longOrZero(origin.getPriceAmountMicros()) : 0L;
        String currentPriceFormat = PriceFormatter.INSTANCE.formatPrice(currentPrice, bean.getPriceTag() == null ? "" : bean.getPriceTag());
        String orginPriceFormat = PriceFormatter.INSTANCE.formatPrice(orginPrice, bean.getPriceTag() == null ? "" : bean.getPriceTag());
        // A yearly flag wins over a monthly one; when neither is set, resId stays 0 and no string
        // resource is chosen.
        int resId = 0;
        boolean isYear = ValueUtil.isTrue(bean.isYear());
        boolean isMonth = ValueUtil.isTrue(bean.isMonth());
        if (isYear) {
            resId = R.string.union_subs_txt_item_year_des_first;
        } else if (isMonth) {
            resId = R.string.union_subs_txt_item_month_des_first;
        }
        // The 25 is passed to LayoutUtil only on this path, so the description keeps that setting
        // on later setData calls with other offer types.
        LayoutUtil.adapterView4LL(binding.tvDes, 0, 0, 0, 25, 0, 0);
        String desText = getContext().getString(resId, currentPriceFormat, orginPriceFormat);
        binding.tvDes.setVisibility(VISIBLE);
        binding.tvDes.setText(getSpan(desText, currentPriceFormat, orginPriceFormat));
    }

    /**
     * Used for free-trial offers: only the original billing price is formatted and inserted into
     * the yearly or monthly string.
     */
    private void buildFreeTrialDescribe(SubscribeProductGoogleBean bean, SubscribeProductConfigBean config) {
        SubscribeProductGoogleBean.PricingPhasesBean origin = bean.getOriginalBilling();
        long orginPrice = origin != null ? ValueUtil.longOrZero(origin.getPriceAmountMicros()) : 0L;
        String orginPriceFormat = PriceFormatter.INSTANCE.formatPrice(orginPrice, bean.getPriceTag() == null ? "" : bean.getPriceTag());
        boolean isYear = ValueUtil.isTrue(bean.isYear());
        boolean isMonth = ValueUtil.isTrue(bean.isMonth());
        int resId = 0;
        if (isYear) {
            resId = R.string.union_subs_txt_item_year_des;
        } else if (isMonth) {
            resId = R.string.union_subs_txt_item_month_des;
        }
        String desText = getContext().getString(resId, orginPriceFormat);
        // indexOf finds the first place the formatted price appears in the resource text; if it is
        // absent, the start is -1 and setSpan throws, which setData's catch logs.
        int startLength = desText.indexOf(orginPriceFormat);
        int endLength = startLength + orginPriceFormat.length();
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(desText);
        spannableBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#0099FF")), startLength, endLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvDes.setVisibility(VISIBLE);
        binding.tvDes.setText(spannableBuilder);
    }

    /**
     * Shows the display price inside the period wording from getNormalPrice; getSpan then
     * highlights the bare price within that wording.
     */
    private void buildNormalDes(SubscribeProductGoogleBean bean) {
        binding.tvDes.setVisibility(VISIBLE);
        String priceFormat = PriceFormatter.INSTANCE.formatPrice(ValueUtil.longOrZero(bean.getPriceAmountMicrosDisplay()), bean.getPriceTag() == null ? "" : bean.getPriceTag());
        String desText = getNormalPrice(ValueUtil.longOrZero(bean.getPriceAmountMicrosDisplay()), bean.getPriceTag(), bean.getBillingPeriodDisplay());
        binding.tvDes.setText(getSpan(desText, priceFormat));
    }

    /**
     * Estimates a pre-discount price by dividing the original billing amount by the remaining
     * fraction. Example: 7,000,000 micros with discount 30 gives rate 0.7 and 10,000,000 micros;
     * with discount 50 the amount doubles. The float result is truncated to long before
     * formatting. A null bean or any exception yields an empty string, which the caller still sets
     * as the text.
     */
    private String buildOriginalPrice(SubscribeProductGoogleBean bean, int discount) {
        float discountRate = 1 - (float) discount / 100;
        try {
            if (bean == null) {
                return "";
            }
            long priceFomartAmount = bean.getOriginalBilling() != null && bean.getOriginalBilling().getPriceAmountMicros() != null ? bean.getOriginalBilling().getPriceAmountMicros() : 0L;
            float orginPrice = (float) priceFomartAmount / discountRate;
            return PriceFormatter.INSTANCE.formatPrice((long) orginPrice, bean.getPriceTag() == null ? "" : bean.getPriceTag());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The order of checks matters: a period containing "3M" also contains "M", so it is tested
     * before the monthly case. A period with "Y" gets the yearly wording, "6M" falls through to
     * the monthly one, and an empty or null period returns the bare formatted price.
     */
    private String getNormalPrice(long priceAmountMicros, String currency, String billingPeriod) {
        String priceString = PriceFormatter.INSTANCE.formatPrice(priceAmountMicros, currency);
        if (!TextUtils.isEmpty(billingPeriod)) {
            if (billingPeriod.contains("Y")) {
                priceString = getContext().getString(R.string.union_subs_product_year, priceString);
            } else if (billingPeriod.contains("3M")) {
                priceString = getContext().getString(R.string.union_subs_product_quarter, priceString);
            } else if (billingPeriod.contains("M")) {
                priceString = getContext().getString(R.string.union_subs_product_month, priceString);
            }
        }
        return priceString;
    }

    /**
     * Colors the first occurrence of the first string and, if a second string is given, one more
     * range. A differing second string is searched from the end with lastIndexOf; an equal one
     * gets the same range as the first. A string missing from the text gives index -1, and setSpan
     * then throws.
     */
    private SpannableStringBuilder getSpan(String text, String... spanStr) {
        int start = text.indexOf(spanStr[0]);
        int end = start + spanStr[0].length();
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(text);
        spannableBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#0099FF")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (spanStr.length > 1) {
            if (TextUtils.equals(spanStr[1], spanStr[0])) {
                int startLength1 = text.indexOf(spanStr[1]);
                int endLength1 = start + spanStr[1].length();
                spannableBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#0099FF")), startLength1, endLength1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                int startLength1 = text.lastIndexOf(spanStr[1]);
                int endLength1 = startLength1 + spanStr[1].length();
                spannableBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#0099FF")), startLength1, endLength1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableBuilder;
    }

    /**
     * Picks one description builder: first-purchase offers take precedence over free trials, which
     * take precedence over the normal price line. When the config asks for its own description,
     * that text replaces whatever the builder set, while layout changes made by the builder stay.
     */
    private void handlerDescribe(SubscribeProductGoogleBean bean, SubscribeProductConfigBean config) {
        if (null == bean) {
            return;
        }
        if (bean.getFirstPurchase()) {
            buildFirstPurchaseDescribe(bean);
        } else if (bean.getFreeTrial()) {
            buildFreeTrialDescribe(bean, config);
        } else {
            buildNormalDes(bean);
        }
        if (null != config && config.isShowDesc()) {
            binding.tvDes.setText(bean.getDesc());
            binding.tvDes.setVisibility(VISIBLE);
        }
    }

    private void handlerLoading() {
        binding.loading.setVisibility(dataSet != null && dataSet.isLoading() ? VISIBLE : GONE);
    }

    /**
     * Shows the original price only when the config enables it. Tag type 2 uses the config's
     * discount, with 0 treated as 50. Every other tag type uses a fixed 50, so the shown price is
     * twice the original billing amount.
     */
    private void handlerOriginPrice(SubscribeProductGoogleBean bean, SubscribeProductConfigBean configBean) {
        if (configBean == null) {
            return;
        }
        int discount = ValueUtil.intOrZero(configBean.getDiscountValue()) == 0 ? 50 : ValueUtil.intOrZero(configBean.getDiscountValue());
        if (configBean.getShowOriginPrice()) {
            if (ValueUtil.intOrZero(configBean.getTagShowType()) == 2) {
                if (discount != 0) {
                    binding.tvOriginPrice.setVisibility(VISIBLE);
                    binding.tvOriginPrice.setText(buildOriginalPrice(bean, discount));
                } else {
                    binding.tvOriginPrice.setVisibility(GONE);
                }
            } else {
                binding.tvOriginPrice.setVisibility(VISIBLE);
                binding.tvOriginPrice.setText(buildOriginalPrice(bean, 50));
            }
        } else {
            binding.tvOriginPrice.setVisibility(GONE);
        }

    }

    /**
     * Tag type 2 shows the discount minus 100: a config value of 30 yields "-70", and a missing or
     * zero value falls back to 50 and yields "-50". Type 3 shows the config's free text when it is
     * non-empty. Any other type, or no config, hides the tag.
     */
    private void handlerTags(SubscribeProductConfigBean configBean) {
        if (configBean == null) {
            binding.llTag.setVisibility(GONE);
            return;
        }
        //折扣显示 2，文字 3
        int tagShowType = ValueUtil.intOrZero(configBean.getTagShowType());
        int discount = ValueUtil.intOrZero(configBean.getDiscountValue()) == 0 ? 50 : ValueUtil.intOrZero(configBean.getDiscountValue());
        switch (tagShowType) {
            case 2:
                binding.llTag.setVisibility(VISIBLE);
                binding.tvTag.setText(getContext().getString(R.string.union_subs_price_discount, String.valueOf(discount - 100)));
                break;
            case 3:
                if (!TextUtils.isEmpty(configBean.getTagText())) {
                    binding.llTag.setVisibility(VISIBLE);
                    binding.tvTag.setText(configBean.getTagText());
                }
                break;
            default:

                binding.llTag.setVisibility(GONE);
        }
    }

    /**
     * Passes 10 to LayoutUtil when the original price is shown and 0 otherwise. Setting it in both
     * branches means a reused card does not carry over the previous bean's value.
     */
    private void handlerTitle(SubscribeProductConfigBean configBean) {
        if (configBean != null && configBean.getShowOriginPrice()) {
            LayoutUtil.adapterView4LL(binding.tvTitle, 0, 0, 0, 10, 0, 0);
        } else {
            LayoutUtil.adapterView4LL(binding.tvTitle, 0, 0, 0, 0, 0, 0);
        }
    }

    private void init() {
        // Turning off clipping lets child views draw outside their own bounds and this layout's
        // padding.
        setClipChildren(false);
        setClipToPadding(false);
        // Inflates with attach set to true, so the binding's root becomes a child of this layout.
        binding = UnionSubsItemPlanBinding.inflate(LayoutInflater.from(getContext()), this, true);
        tag = ShapeBuilder.create().solid(R.color.union_subs_item_tag).radius(25, 25, 25, 12).stroke(6, R.color.union_subs_white).build();
        normalDrawable = ShapeBuilder.create().solid(R.color.union_subs_white).radius(36).stroke(1, R.color.union_subs_white_20).build();
        selectedDrawable = ShapeBuilder.create()
                .gradient(GradientDrawable.Orientation.TOP_BOTTOM, R.color.union_subs_gradient_start, R.color.union_subs_gradient_end)
                .radius(36).stroke(8, R.color.union_subs_item_stroke).build();
        isZh = LanguageUtil.getLanguage().equals("zh") || LanguageUtil.getLanguage().equals("zht");

        // dataSet is read when the card is tapped, not when the handler is registered, so the
        // click always reports the bean from the latest setData call.
        binding.getRoot().setOnClickListener(v -> {
            // 防止快速点击的判断
            if(ClickUtils.isFastDoubleClick(v, 500)){
                return;
            }
            // Analytics failures, including a null dataSet or package, are swallowed so that the
            // listener is still called.
            try {
                SubsAnalytics.INSTANCE.trackPlanClick(String.valueOf(dataSet.getVipPackage().getPackageID()), dataSet.getVipPackage().getName());
            } catch (Exception ignored) {
            }
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(this, dataSet);
            }
        });
        binding.llTag.setBackground(tag);

        // When the screen is scaled, the plan card and the loading view get the same scaled size;
        // with scale 0.8 both become 596.8 by 196.
        if (ScreenScaleHelper.getInstance().isScaled()) {
            float scale = (float) ScreenScaleHelper.getInstance().getScale();
            LayoutUtil.adapterView4RL(binding.llPlan, scale * 746, scale * 245);
            LayoutUtil.adapterView4RL(binding.loading, scale * 746, scale * 245);
        }
    }

    /**
     * Stores the bean first so clicks see it, and updates the selection before the try block so
     * the background changes even if later steps throw. Exceptions from analytics, formatting or
     * the helpers, including a bean with a null package, are logged instead of reaching the
     * caller.
     */
    public void setData(SubscribeProductBean bean, boolean selected) {
        dataSet = bean;
        ErrorReporter.INSTANCE.log("Nemo", JsonUtil.toJson(bean));
        updateSelected(selected);
        try {
            SubsAnalytics.INSTANCE.trackPlanShow(String.valueOf(bean.getVipPackage().getPackageID()), bean.getVipPackage().getName());

            SubscribeProductGoogleBean googleBean = bean.getGoogle();

            // While loading, only the indicator is shown; the title, tag, prices and description
            // keep whatever the view displayed before.
            if (dataSet.isLoading()) {
                handlerLoading();
            } else {

                // A missing google bean only skips the title; each helper below handles its own
                // null arguments.
                if (null != googleBean) {
                    binding.tvTitle.setText(googleBean.getName());
                }
                SubscribeProductConfigBean configBean = bean.getConfig();
                handlerTags(configBean);
                handlerOriginPrice(googleBean, configBean);
                handlerDescribe(googleBean, configBean);
                handlerTitle(configBean);
            }
        } catch (Exception e) {
            ErrorReporter.INSTANCE.logException(e);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Can be called on its own to change the selection without rebinding data; the selected state
     * uses the gradient background and shows ivTag.
     */
    public void updateSelected(boolean selected) {
        binding.llPlan.setBackground(selected ? selectedDrawable : normalDrawable);
        binding.ivTag.setVisibility(selected ? VISIBLE : GONE);
    }

    /**
     * Receives this card and its current bean; the bean is null if the card is tapped before
     * setData.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, SubscribeProductBean item);
    }
}
