/*
 * Shows up to two subscription plans as selectable item views above a pulsing pay button, and
 * starts a purchase for the selected plan when that button is tapped. initState sets the selection
 * to the first plan, scales the pay button if screen scaling is on, and starts the pulse
 * animation. loadPlans then reads the products from SubscribeBusinessHelper, trims them to two,
 * sizes the container, sets the button text, builds one item view per plan and reports the
 * selection to the consumer. Tapping an item moves the selection, refreshes the button text and
 * notifies that consumer again. The plans list and selectedIndex are shared by all these paths,
 * and selectedIndex holds -1 until initState sets it to 0.
 */
package com.ralbetec.jalnoren.subscribe2.ui.fragment;

import android.animation.AnimatorSet;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralbetec.jalnoren.autolayout.extensions.utils.ClickUtils;
import com.ralbetec.jalnoren.subscribe2.R;
import com.ralbetec.jalnoren.subscribe2.analysis.SubscribeEventHelper;
import com.ralbetec.jalnoren.subscribe2.bean.SubscribeProductBean;
import com.ralbetec.jalnoren.subscribe2.bean.SubscribeProductConfigBean;
import com.ralbetec.jalnoren.subscribe2.bean.SubscribeProductGoogleBean;
import com.ralbetec.jalnoren.subscribe2.bean.enums.SubscribeEventType;
import com.ralbetec.jalnoren.subscribe2.databinding.UnionSubsFragmentPlansBinding;
import com.ralbetec.jalnoren.subscribe2.helper.SubscribeBusinessHelper;
import com.ralbetec.jalnoren.subscribe2.helper.SubscribeDialogHelper;
import com.ralbetec.jalnoren.subscribe2.manager.SubPayManager;
import com.ralbetec.jalnoren.subscribe2.ui.dialog.SubscribeProgressDialog;
import com.ralbetec.jalnoren.subscribe2.ui.widget.UnionSubsPlanItemLayout;
import com.ralbetec.jalnoren.subscribe2.util.ErrorReporter;
import com.ralbetec.jalnoren.subscribe2.util.ScreenScaleHelper;
import com.superdo.magina.autolayout.util.LayoutUtil;

import io.reactivex.functions.Consumer;

import java.util.List;

public class PlansFragment extends BaseFragment<UnionSubsFragmentPlansBinding> {

    /**
     * 记录套餐数据
     */
    private List<SubscribeProductBean> plans = null;
    /**
     * 记录当前选中的套餐
     */
    private int selectedIndex = -1;
    /**
     * 加载Dialog
     */
    private SubscribeProgressDialog dialog;
    /**
     * 套餐选中回调
     */
    private Consumer<SubscribeProductBean> planSelectedConsumer;

    /**
     * 按钮动画
     */
    private AnimatorSet pulseAnimator;

    @Override
    protected UnionSubsFragmentPlansBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return UnionSubsFragmentPlansBinding.inflate(inflater);
    }

    @Override
    protected void initState() {
        super.initState();
        dialog = new SubscribeProgressDialog.Builder().build(requireActivity());
        // The first plan is the default, so buildPlanViews marks child 0 as selected and loadPlans
        // reports plans.get(0).
        selectedIndex = 0;
        if (ScreenScaleHelper.getInstance().isScaleEnabled()) {
            double scale = ScreenScaleHelper.getInstance().getScale();
            // The 714 by 112 design size is multiplied by the scale, so a scale of 0.9 gives 642.6
            // by 100.8.
            LayoutUtil.adapterView4LL(mBinding.llPay, (float) (714f * scale), (float) (112f * scale));
        }

        // 启动脉冲动画
        startPulseAnimation();
        SubscribeEventHelper.instance.event(SubscribeEventType.EXPOSURE, "首页按钮");
    }


    @Override
    protected void bindListeners() {
        super.bindListeners();
        initPayClick();
    }

    @Override
    public void setOnPlanSelected(Consumer<SubscribeProductBean> onPlanSelected) {
        super.setOnPlanSelected(onPlanSelected);
        // A copy is kept here so that notifyPlanSelected can call the same consumer on initial
        // load and on every item tap.
        planSelectedConsumer = onPlanSelected;
    }

    /**
     * 根据套餐数更新布局
     *
     * @param count 展示的套餐数
     */
    private void updateLayoutByCount(int count) {
        // Two plans get a height of 722 and one plan gets 591; loadPlans sets the container size
        // again right after this call with the scaled values.
        LayoutUtil.adapterView4FL(mBinding.container, 736f, count > 1 ? 722f : 591f);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBinding.llPlansInfo.getLayoutParams();
        // With a single plan the list has weight 0 and wraps its content, and the pay button gets
        // a 36 unit margin; with two plans the list has weight 1 and that margin is reset to 0.
        if (count == 1) {
            params.weight = 0f;
            LayoutUtil.adapterView4LL(mBinding.llPay, 0f, 0f, 0f, 36f, 0f, 0f);
        } else {
            params.weight = 1f;
            LayoutUtil.adapterView4LL(mBinding.llPay, 0f, 0f, 0f, 0f, 0f, 0f);
        }
    }

    /**
     * 通知当前选中的套餐
     *
     * @param plan 套餐数据
     */
    private void notifyPlanSelected(SubscribeProductBean plan) throws Exception {
        // If no consumer was set, nothing happens. Exceptions thrown by the consumer pass on to
        // the caller, which logs them.
        if (planSelectedConsumer != null) {
            planSelectedConsumer.accept(plan);
        }
    }

    /**
     * 更新Item选中状态
     *
     * @param index 选中的位置
     */
    private void selectPlan(int index) {
        try {
            // Tapping the item that is already selected does nothing, so it is never deselected
            // and then selected again.
            if (index == selectedIndex) {
                return;
            }
            // The child index equals the plan index because buildPlanViews adds one child per
            // plan, in list order.
            UnionSubsPlanItemLayout currentPlanItem = (UnionSubsPlanItemLayout) mBinding.llPlansInfo.getChildAt(selectedIndex);
            currentPlanItem.updateSelected(false);

            UnionSubsPlanItemLayout newPlanItem = (UnionSubsPlanItemLayout) mBinding.llPlansInfo.getChildAt(index);
            newPlanItem.updateSelected(true);
            selectedIndex = index;
        } catch (Exception e) {
            // If this fails before the assignment, selectedIndex keeps its old value.
            ErrorReporter.instance.warn("PlansFragment", e);
        }
    }

    private void initPayClick() {
        mBinding.llPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeat taps are dropped before the click event is logged.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                SubscribeEventHelper.instance.event(SubscribeEventType.CLICK, "首页按钮");
                // No plan to pay for until the plans are loaded and the selection is one of them.
                if (plans == null || selectedIndex < 0 || selectedIndex >= plans.size()) {
                    return;
                }
                SubscribeProductBean product = plans.get(selectedIndex);
                // 调用支付
                SubPayManager.pay(requireActivity(), product, payCallback);
            }
        });
    }

    /**
     * 开始脉冲动画
     */
    private void startPulseAnimation() {
        // The animator is created once from the pay button and reused, so start only restarts it.
        if (pulseAnimator == null) {
            pulseAnimator = SubscribeDialogHelper.instance.createPulseAnimator(mBinding.llPay);
        }
        pulseAnimator.start();
    }

    /**
     * 停止脉冲动画
     */
    private void stopPulseAnimation() {
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
    }


    /***
     * 获取按钮展示文案，如果配置了就用配置的，未配置的话根据7day/3day/0day来确定最终展示的文案
     */
    private void updateButtonText() {
        try {
            SubscribeProductBean product = plans.get(selectedIndex);
            SubscribeProductGoogleBean googleBean = product.getGoogle();
            SubscribeProductConfigBean configBean = product.getConfig();

            // 针对产品配置返回的按钮文案进行展示
            if (configBean != null && !TextUtils.isEmpty(configBean.getBtnText())) {
                mBinding.tvPay.setText(configBean.getBtnText());
                return;
            }

            // The seven-day check comes first, so a product flagged for both trials shows the
            // seven-day text; with no Google data, the confirm text is used.
            int stringRes = R.string.union_subs_confirm;
            if (googleBean != null) {
                if (googleBean.isSevenDayFree()) {
                    stringRes = R.string.union_subs_7_day_free_trial;
                } else if (googleBean.isThreeDayFree()) {
                    stringRes = R.string.union_subs_3_day_free_trial;
                }
            }
            mBinding.tvPay.setText(stringRes);
        } catch (Exception ex) {
            // A null list or an index outside the list lands here, and the button keeps its
            // previous text.
            ErrorReporter.instance.error("PlansFragment", ex);
        }
    }

    /**
     * 生成套餐Item并且设置
     */
    private void buildPlanViews() {
        // Old items are removed first, so each loadPlans call shows only the current plans.
        mBinding.llPlansInfo.removeAllViews();
        if (plans != null) {
            for (int index = 0; index < plans.size(); index++) {
                UnionSubsPlanItemLayout planItem = new UnionSubsPlanItemLayout(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // With two plans, both items have weight 1 and share the row equally; a single
                // item wraps its content.
                if (plans.size() > 1) {
                    params.weight = 1;
                }
                mBinding.llPlansInfo.addView(planItem, params);
                planItem.setData(plans.get(index), index == selectedIndex);
                planItem.setOnItemClickListener(new UnionSubsPlanItemLayout.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, SubscribeProductBean bean) {
                        try {
                            // The position is found with indexOf on the tapped bean, so it depends
                            // on the bean's equals.
                            selectPlan(plans.indexOf(bean));
                            updateButtonText();
                            notifyPlanSelected(bean);
                        } catch (Exception e) {
                            ErrorReporter.instance.error(e);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void loadPlans() {
        super.loadPlans();
        ErrorReporter.instance.log("PlansFragment", "套餐数据加载结束，准备初始化套餐区域的UI");
        plans = SubscribeBusinessHelper.instance.getProducts();
        if (plans != null) {
            try {
                // The result is a view of the first two entries: three products give two, and one
                // product gives one.
                plans = plans.subList(0, Math.min(plans.size(), 2));

                updateLayoutByCount(plans.size());

                float scale = 1f;
                if (ScreenScaleHelper.getInstance().isScaleEnabled()) {
                    scale = (float) ScreenScaleHelper.getInstance().getScale();
                }

                // With two plans and a scale of 0.8 the container becomes 588.8 by 577.6; without
                // scaling it is 736 by 722.
                LayoutUtil.adapterView4FL(mBinding.container, 736f * scale, (plans.size() > 1 ? 722f : 591f) * scale);
                // Both this call and buildPlanViews read selectedIndex, which is 0 here if
                // initState has run.
                updateButtonText();
                buildPlanViews();

                // 通知当前选中的套餐
                notifyPlanSelected(plans.get(selectedIndex));
            } catch (Exception e) {
                ErrorReporter.instance.error(e);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pulse animation is cancelled after the base class is destroyed, so it stops driving
        // the pay button.
        stopPulseAnimation();
    }
}
