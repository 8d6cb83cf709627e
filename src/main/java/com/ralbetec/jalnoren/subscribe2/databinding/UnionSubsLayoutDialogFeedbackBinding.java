/*
 * Binds the union_subs_layout_dialog_feedback layout: two edit fields, a close image, a button
 * with its label, a word-count text and the layouts that hold them. Both inflate overloads produce
 * a view tree and pass it to bind. bind looks up all nine children in a fixed order and constructs
 * the binding only when every one is found. The first missing child aborts binding with a
 * NullPointerException that names its resource ID.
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

import com.ralbetec.jalnoren.autolayout.widget.AutoRoundRelativeLayout;
import com.ralbetec.jalnoren.subscribe2.R;
import com.superdo.magina.autolayout.widget.AutoEditText;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Fields are public and final; they are set once by the private constructor and always point into
 * the tree under rootView.
 */
public final class UnionSubsLayoutDialogFeedbackBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoEditText etContact;

  @NonNull
  public final AutoEditText etDes;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AutoRoundRelativeLayout rlBtn;

  @NonNull
  public final AutoLinearLayout rlContact;

  @NonNull
  public final AutoRoundRelativeLayout rlContent;

  @NonNull
  public final AutoLinearLayout rlDes;

  @NonNull
  public final AutoTextView tvBtn;

  @NonNull
  public final AutoTextView tvNumberWords;

  private UnionSubsLayoutDialogFeedbackBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoEditText etContact, @NonNull AutoEditText etDes, @NonNull ImageView ivClose,
      @NonNull AutoRoundRelativeLayout rlBtn, @NonNull AutoLinearLayout rlContact,
      @NonNull AutoRoundRelativeLayout rlContent, @NonNull AutoLinearLayout rlDes,
      @NonNull AutoTextView tvBtn, @NonNull AutoTextView tvNumberWords) {
    this.rootView = rootView;
    this.etContact = etContact;
    this.etDes = etDes;
    this.ivClose = ivClose;
    this.rlBtn = rlBtn;
    this.rlContact = rlContact;
    this.rlContent = rlContent;
    this.rlDes = rlDes;
    this.tvBtn = tvBtn;
    this.tvNumberWords = tvNumberWords;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnionSubsLayoutDialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a detached root without parent-derived layout
    // params, which suits a view that is handed to a dialog afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionSubsLayoutDialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the step below; if attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.union_subs_layout_dialog_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionSubsLayoutDialogFeedbackBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // Lookup order decides which ID the error names: if ivClose and tvBtn are both missing, the
    // message reports ivClose because it is checked earlier.
    missingId: {
      id = R.id.etContact;
      AutoEditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.etDes;
      AutoEditText etDes = ViewBindings.findChildViewById(rootView, id);
      if (etDes == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The IDs mix underscore and camelCase forms, so rlBtn reads R.id.rl_btn while rlContact
      // reads R.id.rlContact; an ID renamed in the layout must match the exact form used here.
      id = R.id.rl_btn;
      AutoRoundRelativeLayout rlBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlBtn == null) {
        break missingId;
      }

      id = R.id.rlContact;
      // findChildViewById returns the type this variable declares, so a view with this ID that is
      // not an AutoLinearLayout throws ClassCastException on assignment.
      AutoLinearLayout rlContact = ViewBindings.findChildViewById(rootView, id);
      if (rlContact == null) {
        break missingId;
      }

      id = R.id.rl_content;
      AutoRoundRelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlDes;
      AutoLinearLayout rlDes = ViewBindings.findChildViewById(rootView, id);
      if (rlDes == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      AutoTextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tvNumberWords;
      AutoTextView tvNumberWords = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberWords == null) {
        break missingId;
      }

      // Requires the bound root itself to be an AutoRelativeLayout; a different root type throws
      // ClassCastException.
      return new UnionSubsLayoutDialogFeedbackBinding((AutoRelativeLayout) rootView, etContact,
          etDes, ivClose, rlBtn, rlContact, rlContent, rlDes, tvBtn, tvNumberWords);
    }
    // id still holds the failed lookup's ID, which is converted to a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
