/*
 * Wraps the welfare item view tree and its two required children, an icon and a text view. inflate
 * builds the tree from the layout resource and passes it to bind, which looks the children up by
 * ID and throws at the first one missing. The constructor is private, so inflate and bind are the
 * only ways to get an instance.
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
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Binds the welfare item layout, whose root is itself the content container, so llContent and
 * getRoot() return the same view.
 */
public final class UnionSubsLayoutItemWelfareBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final AutoLinearLayout llContent;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AutoTextView tvContent;

  private UnionSubsLayoutItemWelfareBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoLinearLayout contentLayout, @NonNull ImageView welfareIcon,
      @NonNull AutoTextView welfareText) {
    this.rootView = rootView;
    this.llContent = contentLayout;
    this.ivIcon = welfareIcon;
    this.tvContent = welfareText;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnionSubsLayoutItemWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand makes the call return the layout's own root
    // rather than the parent, which is what bind expects. When attachToParent is true, parent is
    // dereferenced, so callers must pass a non-null parent in that case.
    View root = inflater.inflate(R.layout.union_subs_layout_item_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionSubsLayoutItemWelfareBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the first missing child; for
    // example, if ivWelfare is found but tvWelfare is not, the exception reports tvWelfare.
    int id;
    missingId: {
      id = R.id.ivWelfare;
      ImageView welfareIcon = ViewBindings.findChildViewById(rootView, id);
      if (welfareIcon == null) {
        break missingId;
      }

      // The content layout is the root itself, cast directly, so a root of another type throws
      // ClassCastException instead of the missing-view exception.
      AutoLinearLayout contentLayout = (AutoLinearLayout) rootView;

      id = R.id.tvWelfare;
      AutoTextView welfareText = ViewBindings.findChildViewById(rootView, id);
      if (welfareText == null) {
        break missingId;
      }

      return new UnionSubsLayoutItemWelfareBinding((AutoLinearLayout) rootView, contentLayout,
          welfareIcon, welfareText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
