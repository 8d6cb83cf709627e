/*
 * Binds the union_subs_fragment_intros layout to a typed object holding a rounded image view and
 * two container layouts. inflate creates the tree and calls bind. bind resolves ivImage,
 * llContainer and llWelfareContainer in that order, and throws a NullPointerException with the
 * first missing id's resource name if any is absent.
 */
package com.ralbetec.jalnoren.subscribe2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.ralbetec.jalnoren.subscribe2.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class UnionSubsFragmentIntrosBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRoundImageView ivImage;

  @NonNull
  public final AutoRelativeLayout llContainer;

  @NonNull
  public final AutoLinearLayout llWelfareContainer;

  private UnionSubsFragmentIntrosBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRoundImageView ivImage, @NonNull AutoRelativeLayout llContainer,
      @NonNull AutoLinearLayout llWelfareContainer) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.llContainer = llContainer;
    this.llWelfareContainer = llWelfareContainer;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnionSubsFragmentIntrosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionSubsFragmentIntrosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens through addView
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.union_subs_fragment_intros, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionSubsFragmentIntrosBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A break leaves id set to the view that was not found, so the message after the block names
    // that view.
    missingId: {
      id = R.id.ivImage;
      AutoRoundImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llContainer;
      AutoRelativeLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.llWelfareContainer;
      AutoLinearLayout llWelfareContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWelfareContainer == null) {
        break missingId;
      }

      // Casting the root to AutoRelativeLayout throws ClassCastException if the layout's root is
      // of another type.
      return new UnionSubsFragmentIntrosBinding((AutoRelativeLayout) rootView, ivImage, llContainer,
          llWelfareContainer);
    }
    // Resolves the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
