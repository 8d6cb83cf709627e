/*
 * Binds the union_subs_fragment_bottom layout, exposing its agreement and restore rows and its
 * privacy, renewal and use-agreement texts as typed final fields. inflate builds the tree and
 * passes the root to bind. bind checks the five children in field order and either returns the
 * full binding or throws a NullPointerException naming the first missing id, so a binding never
 * holds a null view.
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
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class UnionSubsFragmentBottomBinding implements ViewBinding {
  /**
   * Typed as AutoRelativeLayout so getRoot can return it without a cast at call sites.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoLinearLayout llAgreement;

  @NonNull
  public final AutoLinearLayout llRestore;

  @NonNull
  public final AutoTextView tvPrivacy;

  @NonNull
  public final AutoTextView tvRenewal;

  @NonNull
  public final AutoTextView tvUseAgreement;

  /**
   * Only bind calls this, and only after every child has been found.
   */
  private UnionSubsFragmentBottomBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout llAgreement, @NonNull AutoLinearLayout llRestore,
      @NonNull AutoTextView tvPrivacy, @NonNull AutoTextView tvRenewal,
      @NonNull AutoTextView tvUseAgreement) {
    this.rootView = rootView;
    this.llAgreement = llAgreement;
    this.llRestore = llRestore;
    this.tvPrivacy = tvPrivacy;
    this.tvRenewal = tvRenewal;
    this.tvUseAgreement = tvUseAgreement;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnionSubsFragmentBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionSubsFragmentBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root to parent itself when asked; parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.union_subs_fragment_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionSubsFragmentBottomBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A failed lookup jumps past the return to the throw below, carrying the id that was being
    // searched. For example, if only tvRenewal is missing, llAgreement, llRestore and tvPrivacy
    // are found first and the message names tvRenewal.
    missingId: {
      id = R.id.llAgreement;
      AutoLinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.llRestore;
      AutoLinearLayout llRestore = ViewBindings.findChildViewById(rootView, id);
      if (llRestore == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      AutoTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvRenewal;
      AutoTextView tvRenewal = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewal == null) {
        break missingId;
      }

      id = R.id.tvUseAgreement;
      AutoTextView tvUseAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUseAgreement == null) {
        break missingId;
      }

      // The root must be an AutoRelativeLayout, or this cast throws ClassCastException.
      return new UnionSubsFragmentBottomBinding((AutoRelativeLayout) rootView, llAgreement, llRestore,
          tvPrivacy, tvRenewal, tvUseAgreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
