/*
 * Binds the union_subs_layout_dialog_success layout: a top image, a content layout, a shadow view
 * and four text views under an AutoRelativeLayout root. Both inflate overloads produce the view
 * tree and pass it to bind. bind resolves the seven children one after another and builds the
 * binding only if all are found; otherwise it throws NullPointerException naming the first missing
 * ID.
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

import com.ralbetec.jalnoren.autolayout.widget.AutoShadowView;
import com.ralbetec.jalnoren.subscribe2.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * The constructor is private, so every instance comes from bind with all fields already resolved.
 */
public final class UnionSubsLayoutDialogSuccessBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final AutoLinearLayout llContent;

  @NonNull
  public final AutoShadowView svContent;

  @NonNull
  public final AutoTextView tvBtn;

  @NonNull
  public final AutoTextView tvDes;

  @NonNull
  public final AutoTextView tvNextTime;

  @NonNull
  public final AutoTextView tvTitle;

  private UnionSubsLayoutDialogSuccessBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView ivTop, @NonNull AutoLinearLayout llContent,
      @NonNull AutoShadowView svContent, @NonNull AutoTextView tvBtn, @NonNull AutoTextView tvDes,
      @NonNull AutoTextView tvNextTime, @NonNull AutoTextView tvTitle) {
    this.rootView = rootView;
    this.ivTop = ivTop;
    this.llContent = llContent;
    this.svContent = svContent;
    this.tvBtn = tvBtn;
    this.tvDes = tvDes;
    this.tvNextTime = tvNextTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnionSubsLayoutDialogSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent-derived layout params, since the parent is null and
    // attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionSubsLayoutDialogSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while deferring the attach keeps its layout params on the root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.union_subs_layout_dialog_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionSubsLayoutDialogSuccessBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // id tracks the current lookup. For example, if sv_content is missing, the break happens
    // before tvBtn is searched, and the message names sv_content.
    missingId: {
      id = R.id.ivTop;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.llContent;
      AutoLinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // This ID uses underscores while the others use camelCase, so it maps to R.id.sv_content
      // rather than a camelCase form.
      id = R.id.sv_content;
      AutoShadowView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tvBtn;
      AutoTextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tvDes;
      AutoTextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvNextTime;
      AutoTextView tvNextTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNextTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AutoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be an AutoRelativeLayout; another type throws ClassCastException.
      return new UnionSubsLayoutDialogSuccessBinding((AutoRelativeLayout) rootView, ivTop,
          llContent, svContent, tvBtn, tvDes, tvNextTime, tvTitle);
    }
    // Runs only after a break, turning the stored ID into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
