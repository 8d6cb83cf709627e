/*
 * Binds the union_subs_layout_item_banner layout: a rounded image and a second image view under an
 * AutoRelativeLayout root. inflate builds the tree and always hands it to bind, which finds both
 * children before creating the binding. If either is absent, binding throws NullPointerException
 * naming that resource ID.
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

import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.ralbetec.jalnoren.subscribe2.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class UnionSubsLayoutItemBannerBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRoundImageView ivImage;

  @NonNull
  public final ImageView ivVideo;

  private UnionSubsLayoutItemBannerBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRoundImageView ivImage, @NonNull ImageView ivVideo) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivVideo = ivVideo;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnionSubsLayoutItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the three-argument inflate exists, so callers always choose the parent; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.union_subs_layout_item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionSubsLayoutItemBannerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // ivImage is checked first, so when both children are missing the message names ivImage.
    missingId: {
      id = R.id.ivImage;
      AutoRoundImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      // Requires the bound root to be an AutoRelativeLayout; any other type throws
      // ClassCastException.
      return new UnionSubsLayoutItemBannerBinding((AutoRelativeLayout) rootView, ivImage, ivVideo);
    }
    // The numeric ID is turned into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
