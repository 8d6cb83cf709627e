/*
 * Binds the union_subs_fragment_banner layout to a typed object holding the root, a banner
 * indicator, a content container and a ViewPager2. inflate creates the view tree and hands its
 * root to bind. bind looks up the three children in order and throws a NullPointerException naming
 * the first absent id.
 */
package com.ralbetec.jalnoren.subscribe2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ralbetec.jalnoren.subscribe2.R;
import com.ralbetec.jalnoren.subscribe2.ui.widget.UnionSubsBannerIndicator;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class UnionSubsFragmentBannerBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final UnionSubsBannerIndicator bannerIndicator;

  @NonNull
  public final AutoLinearLayout llContent;

  @NonNull
  public final ViewPager2 viewPager;

  private UnionSubsFragmentBannerBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull UnionSubsBannerIndicator bannerIndicator, @NonNull AutoLinearLayout llContent,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.llContent = llContent;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnionSubsFragmentBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionSubsFragmentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params, but attaching stays manual. A true attachToParent
    // with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.union_subs_fragment_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionSubsFragmentBannerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookup order decides which id the exception names: bannerIndicator first, then llContent,
      // then viewPager.
      id = R.id.bannerIndicator;
      UnionSubsBannerIndicator bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.llContent;
      AutoLinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casts the root to AutoRelativeLayout; a different root type throws ClassCastException even
      // when all three children exist.
      return new UnionSubsFragmentBannerBinding((AutoRelativeLayout) rootView, bannerIndicator,
          llContent, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
