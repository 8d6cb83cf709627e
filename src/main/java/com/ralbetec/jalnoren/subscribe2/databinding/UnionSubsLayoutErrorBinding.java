/*
 * Binds the union_subs_layout_error layout: a hint text, a state icon, a back image, an
 * empty-state layout and a retry text under an AutoRelativeLayout root. inflate creates the tree
 * and always passes it to bind. bind resolves all five children by ID in order and only then
 * constructs the binding, so callers never see a partly filled one.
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
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class UnionSubsLayoutErrorBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoTextView hintText;

  @NonNull
  public final ImageView iconState;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AutoLinearLayout layEmpty;

  @NonNull
  public final AutoTextView retry;

  private UnionSubsLayoutErrorBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoTextView hintText, @NonNull ImageView iconState, @NonNull ImageView ivBack,
      @NonNull AutoLinearLayout layEmpty, @NonNull AutoTextView retry) {
    this.rootView = rootView;
    this.hintText = hintText;
    this.iconState = iconState;
    this.ivBack = ivBack;
    this.layEmpty = layEmpty;
    this.retry = retry;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnionSubsLayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this three-argument inflate is offered; the parent supplies layout params, and
    // attaching happens below only when requested, with parent then required to be non-null.
    View root = inflater.inflate(R.layout.union_subs_layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionSubsLayoutErrorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // A failed lookup breaks out with id set to that view's ID; if hint_text is missing, none of
    // the later four are searched.
    missingId: {
      id = R.id.hint_text;
      AutoTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.icon_state;
      ImageView iconState = ViewBindings.findChildViewById(rootView, id);
      if (iconState == null) {
        break missingId;
      }

      // The resource ID is iv_back while the field is ivBack, so renaming either side must keep
      // this mapping intact.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layEmpty;
      AutoLinearLayout layEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layEmpty == null) {
        break missingId;
      }

      id = R.id.retry;
      AutoTextView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // The cast requires the bound root to be an AutoRelativeLayout, otherwise ClassCastException
      // is thrown.
      return new UnionSubsLayoutErrorBinding((AutoRelativeLayout) rootView, hintText, iconState,
          ivBack, layEmpty, retry);
    }
    // The ID left in id names the missing child in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
