/*
 * Binds the union_subs_activity_main layout to typed fields for the subscribe screen. inflate
 * builds the view tree and hands its root to bind, which finds each of the ten required children
 * by id and wraps them with the root in one object. Callers use inflate to create the views, or
 * bind when the layout is already inflated. All fields are final, so they stay fixed for the life
 * of the binding.
 */
package com.ralbetec.jalnoren.subscribe2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.subscribe2.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class UnionSubsActivityMainBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as AutoRelativeLayout rather
   * than plain View.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final FragmentContainerView fcBanner;

  @NonNull
  public final FragmentContainerView fcBottom;

  @NonNull
  public final FragmentContainerView fcBottomBanner;

  @NonNull
  public final FragmentContainerView fcIntro;

  @NonNull
  public final FragmentContainerView fcPlans;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final AutoLinearLayout llPlanContainer;

  @NonNull
  public final NestedScrollView nestScrollView;

  /**
   * Placeholder for a loading view. Calling inflate on a ViewStub replaces it in its parent, so
   * after that this field still refers to the removed stub, not to the loaded view.
   */
  @NonNull
  public final ViewStub stubBaseLoading;

  /**
   * Private so instances come only from bind, which passes a non-null value for every argument.
   */
  private UnionSubsActivityMainBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull FragmentContainerView fcBanner, @NonNull FragmentContainerView fcBottom,
      @NonNull FragmentContainerView fcBottomBanner, @NonNull FragmentContainerView fcIntro,
      @NonNull FragmentContainerView fcPlans, @NonNull ImageView ivClose,
      @NonNull ImageView ivTitle, @NonNull AutoLinearLayout llPlanContainer,
      @NonNull NestedScrollView nestScrollView, @NonNull ViewStub stubBaseLoading) {
    this.rootView = rootView;
    this.fcBanner = fcBanner;
    this.fcBottom = fcBottom;
    this.fcBottomBanner = fcBottomBanner;
    this.fcIntro = fcIntro;
    this.fcPlans = fcPlans;
    this.ivClose = ivClose;
    this.ivTitle = ivTitle;
    this.llPlanContainer = llPlanContainer;
    this.nestScrollView = nestScrollView;
    this.stubBaseLoading = stubBaseLoading;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnionSubsActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-generated layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionSubsActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards; the parent is still
    // given so the root's layout params are generated for it. If attachToParent is true, parent
    // must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.union_subs_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionSubsActivityMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to that view, so only the
    // first missing id in this order is reported. For example, if fcBottom and ivClose are both
    // absent, the message names fcBottom.
    missingId: {
      id = R.id.fcBanner;
      // findChildViewById searches the root's descendants, so the root's own id is not matched
      // here.
      FragmentContainerView fcBanner = ViewBindings.findChildViewById(rootView, id);
      if (fcBanner == null) {
        break missingId;
      }

      id = R.id.fcBottom;
      FragmentContainerView fcBottom = ViewBindings.findChildViewById(rootView, id);
      if (fcBottom == null) {
        break missingId;
      }

      id = R.id.fcBottomBanner;
      FragmentContainerView fcBottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (fcBottomBanner == null) {
        break missingId;
      }

      id = R.id.fcIntro;
      FragmentContainerView fcIntro = ViewBindings.findChildViewById(rootView, id);
      if (fcIntro == null) {
        break missingId;
      }

      id = R.id.fcPlans;
      FragmentContainerView fcPlans = ViewBindings.findChildViewById(rootView, id);
      if (fcPlans == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.llPlanContainer;
      AutoLinearLayout llPlanContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPlanContainer == null) {
        break missingId;
      }

      id = R.id.nestScrollView;
      NestedScrollView nestScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestScrollView == null) {
        break missingId;
      }

      id = R.id.stub_base_loading;
      ViewStub stubBaseLoading = ViewBindings.findChildViewById(rootView, id);
      if (stubBaseLoading == null) {
        break missingId;
      }

      // The cast assumes the layout's root is an AutoRelativeLayout; any other root type throws
      // ClassCastException here, even when all children were found.
      return new UnionSubsActivityMainBinding((AutoRelativeLayout) rootView, fcBanner, fcBottom,
          fcBottomBanner, fcIntro, fcPlans, ivClose, ivTitle, llPlanContainer, nestScrollView,
          stubBaseLoading);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
