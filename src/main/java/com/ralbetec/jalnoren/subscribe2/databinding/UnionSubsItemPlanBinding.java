/*
 * Wraps the inflated union_subs_item_plan layout and exposes its eight required child views as
 * final fields, so callers reach them without repeated lookups. inflate builds the tree from the
 * layout resource, optionally attaches it, and always passes it to bind. bind resolves every child
 * by resource ID and only then calls the private constructor, so a binding is either complete or
 * never created.
 */
package com.ralbetec.jalnoren.subscribe2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.subscribe2.R;
import com.ralbetec.jalnoren.subscribe2.ui.widget.SubscribeButtonLoadingView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * The constructor is private, so bind is the only way to get an instance, and no field changes
 * after construction.
 */
public final class UnionSubsItemPlanBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final AutoLinearLayout llPlan;

  @NonNull
  public final AutoLinearLayout llTag;

  @NonNull
  public final SubscribeButtonLoadingView loading;

  @NonNull
  public final AutoTextView tvDes;

  @NonNull
  public final AutoTextView tvOriginPrice;

  @NonNull
  public final AutoTextView tvTag;

  @NonNull
  public final AutoTextView tvTitle;

  private UnionSubsItemPlanBinding(@NonNull AutoRelativeLayout rootView, @NonNull ImageView ivTag,
      @NonNull AutoLinearLayout llPlan, @NonNull AutoLinearLayout llTag,
      @NonNull SubscribeButtonLoadingView loading, @NonNull AutoTextView tvDes,
      @NonNull AutoTextView tvOriginPrice, @NonNull AutoTextView tvTag,
      @NonNull AutoTextView tvTitle) {
    this.rootView = rootView;
    this.ivTag = ivTag;
    this.llPlan = llPlan;
    this.llTag = llTag;
    this.loading = loading;
    this.tvDes = tvDes;
    this.tvOriginPrice = tvOriginPrice;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnionSubsItemPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // always left to the step below; when attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.union_subs_item_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionSubsItemPlanBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // The labelled block lets every failed lookup jump to one shared error path while id still
    // holds the ID being searched. For example, if tvDes and tvTitle are both absent, the message
    // names tvDes because it is checked first.
    missingId: {
      id = R.id.ivTag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.llPlan;
      AutoLinearLayout llPlan = ViewBindings.findChildViewById(rootView, id);
      if (llPlan == null) {
        break missingId;
      }

      id = R.id.llTag;
      AutoLinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.loading;
      SubscribeButtonLoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tvDes;
      AutoTextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvOriginPrice;
      AutoTextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tvTag;
      AutoTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AutoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be an AutoRelativeLayout; any other root type throws
      // ClassCastException here, even when every child was found.
      return new UnionSubsItemPlanBinding((AutoRelativeLayout) rootView, ivTag, llPlan, llTag,
          loading, tvDes, tvOriginPrice, tvTag, tvTitle);
    }
    // getResourceName turns the numeric ID into its "package:id/name" form, so the message ends
    // with a readable entry such as id/tvOriginPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
