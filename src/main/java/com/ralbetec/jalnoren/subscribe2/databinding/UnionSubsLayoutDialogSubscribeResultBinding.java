/*
 * Binds the union_subs_layout_dialog_subscribe_result layout: an AutoFrameLayout root holding a
 * frame layout and two ViewStubs. inflate builds the tree and always delegates to bind, which
 * resolves all three children by ID and only then creates the binding. The stubs are handed to
 * callers uninflated, so each can be inflated later on demand.
 */
package com.ralbetec.jalnoren.subscribe2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.subscribe2.R;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;

public final class UnionSubsLayoutDialogSubscribeResultBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  @NonNull
  public final AutoFrameLayout markLayout;

  /**
   * This field keeps the ViewStub object itself. Once a stub is inflated it is removed from its
   * parent, so inflating it a second time through this field throws IllegalStateException.
   */
  @NonNull
  public final ViewStub stubN;

  @NonNull
  public final ViewStub stubW;

  private UnionSubsLayoutDialogSubscribeResultBinding(@NonNull AutoFrameLayout rootView,
      @NonNull AutoFrameLayout markLayout, @NonNull ViewStub stubN, @NonNull ViewStub stubW) {
    this.rootView = rootView;
    this.markLayout = markLayout;
    this.stubN = stubN;
    this.stubW = stubW;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnionSubsLayoutDialogSubscribeResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionSubsLayoutDialogSubscribeResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately, and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.union_subs_layout_dialog_subscribe_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionSubsLayoutDialogSubscribeResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.markLayout;
      AutoFrameLayout markLayout = ViewBindings.findChildViewById(rootView, id);
      if (markLayout == null) {
        break missingId;
      }

      // Must run on a tree whose stubs are still uninflated; an inflated stub has left the
      // hierarchy, so its ID is not found and binding throws.
      id = R.id.stubN;
      ViewStub stubN = ViewBindings.findChildViewById(rootView, id);
      if (stubN == null) {
        break missingId;
      }

      id = R.id.stubW;
      ViewStub stubW = ViewBindings.findChildViewById(rootView, id);
      if (stubW == null) {
        break missingId;
      }

      // The cast requires the root to be an AutoFrameLayout, otherwise ClassCastException is
      // thrown.
      return new UnionSubsLayoutDialogSubscribeResultBinding((AutoFrameLayout) rootView, markLayout,
          stubN, stubW);
    }
    // The failed ID is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
