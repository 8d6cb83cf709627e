/*
 * Binds the normal subscription-result layout by finding eleven required child views under a
 * relative-layout root and exposing them as final fields. There is no inflate method and the
 * constructor is private, so callers inflate the layout themselves and pass its root to bind. The
 * lookups run in a fixed order and stop at the first missing child. That child is reported by
 * resource name in a NullPointerException.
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

public final class UnionSubsLayoutStubSubscribeResultNormalBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRoundRelativeLayout buttonLayout;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final AutoLinearLayout contentLayout;

  /**
   * rootAlias holds the root view itself, so it and getRoot() return the same object.
   */
  @NonNull
  public final AutoRelativeLayout rootAlias;

  @NonNull
  public final AutoShadowView shadowView;

  @NonNull
  public final AutoTextView buttonText;

  @NonNull
  public final AutoTextView descText;

  @NonNull
  public final AutoTextView feedbackText;

  @NonNull
  public final ImageView topIcon;

  @NonNull
  public final AutoRoundImageView topSuccessImage;

  /**
   * Bound as a plain View, so any view type carrying the v_top ID satisfies the lookup.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final AutoTextView titleText;

  private UnionSubsLayoutStubSubscribeResultNormalBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRoundRelativeLayout buttonLayout, @NonNull ImageView closeIcon,
      @NonNull AutoLinearLayout contentLayout, @NonNull AutoRelativeLayout rootAlias,
      @NonNull AutoShadowView shadowView, @NonNull AutoTextView buttonText,
      @NonNull AutoTextView descText, @NonNull AutoTextView feedbackText,
      @NonNull ImageView topIcon, @NonNull AutoRoundImageView topSuccessImage,
      @NonNull View topView, @NonNull AutoTextView titleText) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.closeIcon = closeIcon;
    this.contentLayout = contentLayout;
    this.rootAlias = rootAlias;
    this.shadowView = shadowView;
    this.buttonText = buttonText;
    this.descText = descText;
    this.feedbackText = feedbackText;
    this.topIcon = topIcon;
    this.topSuccessImage = topSuccessImage;
    this.topView = topView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnionSubsLayoutStubSubscribeResultNormalBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup and keeps its value on break. For example, if ivClose
    // and ivTop are found but iv_top_success is not, bind exits with id equal to
    // R.id.iv_top_success, the message names that ID, and the remaining children are never
    // searched.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView topIcon = ViewBindings.findChildViewById(rootView, id);
      if (topIcon == null) {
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

      // The root is cast rather than looked up, and the cast sits between the rl_btn and
      // sv_content lookups. A root that is not an AutoRelativeLayout therefore throws
      // ClassCastException, but only after the first five children have been found.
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

      id = R.id.tv_feedback;
      AutoTextView feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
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

      // The same root object is passed twice, once as rootView and once as rootAlias.
      return new UnionSubsLayoutStubSubscribeResultNormalBinding((AutoRelativeLayout) rootView,
          buttonLayout, closeIcon, contentLayout, rootAlias, shadowView, buttonText, descText,
          feedbackText, topIcon, topSuccessImage, topView, titleText);
    }
    // Reached only through a break; getResourceName turns the numeric ID held in id into its
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
