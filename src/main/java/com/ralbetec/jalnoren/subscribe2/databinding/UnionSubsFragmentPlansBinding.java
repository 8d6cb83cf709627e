/*
 * Binds the union_subs_fragment_plans layout to a typed object whose root is an AutoLinearLayout.
 * bind looks up llPay, llPlansInfo and tvPay by id and takes container straight from the root, so
 * container and getRoot return the same view. inflate builds the tree and passes its root to bind.
 * Any missing child ends in a NullPointerException naming its id.
 */
package com.ralbetec.jalnoren.subscribe2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.subscribe2.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class UnionSubsFragmentPlansBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  /**
   * The same object as rootView, exposed publicly under this name.
   */
  @NonNull
  public final AutoLinearLayout container;

  @NonNull
  public final AutoLinearLayout llPay;

  @NonNull
  public final AutoLinearLayout llPlansInfo;

  @NonNull
  public final AutoTextView tvPay;

  private UnionSubsFragmentPlansBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoLinearLayout container, @NonNull AutoLinearLayout llPay,
      @NonNull AutoLinearLayout llPlansInfo, @NonNull AutoTextView tvPay) {
    this.rootView = rootView;
    this.container = container;
    this.llPay = llPay;
    this.llPlansInfo = llPlansInfo;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnionSubsFragmentPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionSubsFragmentPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; with attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.union_subs_fragment_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionSubsFragmentPlansBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.llPay;
      AutoLinearLayout llPay = ViewBindings.findChildViewById(rootView, id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.llPlansInfo;
      AutoLinearLayout llPlansInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPlansInfo == null) {
        break missingId;
      }

      // No lookup here: the root itself is the container, so it can never be reported missing. A
      // root that is not an AutoLinearLayout throws ClassCastException at this cast, before tvPay
      // is checked.
      AutoLinearLayout container = (AutoLinearLayout) rootView;

      id = R.id.tvPay;
      AutoTextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      return new UnionSubsFragmentPlansBinding((AutoLinearLayout) rootView, container, llPay,
          llPlansInfo, tvPay);
    }
    // Reached only by a break, with id set to whichever of llPay, llPlansInfo or tvPay was absent
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
