/*
 * Binds the wide subscription-result layout by finding ten required child views under a
 * relative-layout root and exposing them as final fields. It has the same shape as the normal
 * result binding: no inflate method and a private constructor. The caller supplies an inflated
 * root to bind, which checks each child in a fixed order and throws at the first one missing.
 */
package com.ralbetec.jalnoren.subscribe2.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundRelativeLayout;
import com.ralbetec.jalnoren.autolayout.widget.AutoShadowView;
import com.ralbetec.jalnoren.subscribe2.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class UnionSubsLayoutStubSubscribeResultWideBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRoundRelativeLayout buttonLayout;

  /**
   * closeIcon is filled from the view with ID ivTop, so it refers to that view rather than to one
   * with a separate close ID.
   */
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final AutoLinearLayout contentLayout;

  @NonNull
  public final AutoRelativeLayout rootAlias;

  @NonNull
  public final AutoShadowView shadowView;

  @NonNull
  public final AutoTextView buttonText;

  @NonNull
  public final AutoTextView descText;

  /**
   * nextTimeText comes from tv_next_time; this layout has no feedback text and no separate top
   * icon.
   */
  @NonNull
  public final AutoTextView nextTimeText;

  @NonNull
  public final AutoTextView titleText;

  @NonNull
  public final AutoRoundImageView topSuccessImage;

  @NonNull
  public final View topView;

  private UnionSubsLayoutStubSubscribeResultWideBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRoundRelativeLayout buttonLayout, @NonNull ImageView closeIcon,
      @NonNull AutoLinearLayout contentLayout, @NonNull AutoRelativeLayout rootAlias,
      @NonNull AutoShadowView shadowView, @NonNull AutoTextView buttonText,
      @NonNull AutoTextView descText, @NonNull AutoTextView nextTimeText,
      @NonNull AutoTextView titleText, @NonNull AutoRoundImageView topSuccessImage,
      @NonNull View topView) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.closeIcon = closeIcon;
    this.contentLayout = contentLayout;
    this.rootAlias = rootAlias;
    this.shadowView = shadowView;
    this.buttonText = buttonText;
    this.descText = descText;
    this.nextTimeText = nextTimeText;
    this.titleText = titleText;
    this.topSuccessImage = topSuccessImage;
    this.topView = topView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnionSubsLayoutStubSubscribeResultWideBinding bind(@NonNull View rootView) {
    // id holds the ID of the lookup in progress when a break happens. For example, if the first
    // four children are found but sv_content is missing, the exception names sv_content and the
    // text views after it are not searched.
    int id;
    missingId: {
      id = R.id.ivTop;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_top_success;
      AutoRoundImageView topSuccessImage = ViewBindings.findChildViewById(rootView, id);
      if (topSuccessImage == null) {
        break missingId;
      }

      id = R.id.ll_content;
      AutoLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rl_btn;
      AutoRoundRelativeLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      // The cast comes after the rl_btn lookup, so a root of the wrong type throws
      // ClassCastException only once the first four children are found.
      AutoRelativeLayout rootAlias = (AutoRelativeLayout) rootView;

      id = R.id.sv_content;
      AutoShadowView shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      AutoTextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.tv_des;
      AutoTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_next_time;
      AutoTextView nextTimeText = ViewBindings.findChildViewById(rootView, id);
      if (nextTimeText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AutoTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_top;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The constructor takes nextTimeText before titleText, so argument order here must follow
      // the parameter list, not the lookup order.
      return new UnionSubsLayoutStubSubscribeResultWideBinding((AutoRelativeLayout) rootView,
          buttonLayout, closeIcon, contentLayout, rootAlias, shadowView, buttonText, descText,
          nextTimeText, titleText, topSuccessImage, topView);
    }
    // getResourceName converts the last attempted ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
