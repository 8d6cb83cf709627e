/*
 * Binds the union_subs_layout_bottom_banner layout, exposing a guide view, a background image and
 * two text views under an AutoRelativeLayout root. Both inflate overloads end in bind, which finds
 * each child by ID and builds the binding only when all four are present. A missing child raises
 * NullPointerException naming its resource.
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
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class UnionSubsLayoutBottomBannerBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final View gideLine;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final AutoTextView tvBuy;

  @NonNull
  public final AutoTextView tvDes;

  private UnionSubsLayoutBottomBannerBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull View gideLine, @NonNull ImageView ivBg, @NonNull AutoTextView tvBuy,
      @NonNull AutoTextView tvDes) {
    this.rootView = rootView;
    this.gideLine = gideLine;
    this.ivBg = ivBg;
    this.tvBuy = tvBuy;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no parent-derived layout params and is never
   * attached.
   */
  @NonNull
  public static UnionSubsLayoutBottomBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionSubsLayoutBottomBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater create matching layout params without attaching;
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.union_subs_layout_bottom_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionSubsLayoutBottomBannerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.gideLine;
      // gideLine is declared as a plain View, so any view type carrying this ID satisfies the
      // lookup.
      View gideLine = ViewBindings.findChildViewById(rootView, id);
      if (gideLine == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      AutoTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvDes;
      AutoTextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      // The cast requires the bound root to be an AutoRelativeLayout; otherwise ClassCastException
      // is thrown.
      return new UnionSubsLayoutBottomBannerBinding((AutoRelativeLayout) rootView, gideLine, ivBg,
          tvBuy, tvDes);
    }
    // Reached only through a break; id then holds the first ID that was not found, turned into its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
