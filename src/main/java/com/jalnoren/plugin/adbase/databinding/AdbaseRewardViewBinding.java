/*
 * Typed view references for the reward view layout. Both inflate overloads inflate without
 * attaching, then add the root to the parent only when asked, and hand the root to bind. bind
 * looks up four children by id in the order iv_back, ll_close, ll_empty, tv_close. It builds the
 * binding only when all four are present, so every public field is non-null.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;

/**
 * Typed view references for R.layout.adbase_reward_view, filled and checked in bind.
 */
public final class AdbaseRewardViewBinding implements ViewBinding {
  /**
   * The layout's root view, cast to RelativeLayout in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TextView tvClose;

  /**
   * Private constructor. Only bind calls it, after every child has been found.
   */
  private AdbaseRewardViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llClose, @NonNull LinearLayout llEmpty, @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llClose = llClose;
    this.llEmpty = llEmpty;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseRewardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseRewardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root itself is returned, not the parent. The addView
    // below attaches it instead. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.adbase_reward_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout; the first missing child is reported in a NullPointerException.
   */
  @NonNull
  public static AdbaseRewardViewBinding bind(@NonNull View rootView) {
    // Holds the id looked up last, so after a break it names the missing view.
    int id;
    // A null lookup breaks out of this labelled block, which skips the return and falls through to
    // the throw.
    missingId: {
      // Example: if iv_back is found but ll_close is not, id is still R.id.ll_close at the break,
      // and the exception names that resource.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new AdbaseRewardViewBinding((RelativeLayout) rootView, ivBack, llClose, llEmpty, tvClose);
    }
    // getResourceName gives the id's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
