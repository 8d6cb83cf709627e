/*
 * Binds the union_subs_layout_base_loading layout: two text views and a ProgressBar under an
 * AutoLinearLayout root. inflate creates the view tree and always delegates to bind. bind resolves
 * the three children by ID before constructing the object, so every field is non-null once a
 * binding exists.
 */
package com.ralbetec.jalnoren.subscribe2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.subscribe2.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class UnionSubsLayoutBaseLoadingBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final AutoTextView loadingText;

  @NonNull
  public final AutoTextView loadingTextPoint;

  @NonNull
  public final ProgressBar loadingView;

  private UnionSubsLayoutBaseLoadingBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoTextView loadingText, @NonNull AutoTextView loadingTextPoint,
      @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.loadingText = loadingText;
    this.loadingTextPoint = loadingTextPoint;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnionSubsLayoutBaseLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the parent only supplies layout params, and attaching
    // happens below. A null parent with attachToParent true throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.union_subs_layout_base_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionSubsLayoutBaseLoadingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // id is overwritten before each lookup, so after a break it names the view that was not found.
    // If loading_text_point is missing, loading_view is never searched and the message names
    // loading_text_point.
    missingId: {
      id = R.id.loading_text;
      AutoTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.loading_text_point;
      AutoTextView loadingTextPoint = ViewBindings.findChildViewById(rootView, id);
      if (loadingTextPoint == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Succeeds only if the root passed in is an AutoLinearLayout; any other type throws
      // ClassCastException.
      return new UnionSubsLayoutBaseLoadingBinding((AutoLinearLayout) rootView, loadingText,
          loadingTextPoint, loadingView);
    }
    // The numeric ID is converted to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
