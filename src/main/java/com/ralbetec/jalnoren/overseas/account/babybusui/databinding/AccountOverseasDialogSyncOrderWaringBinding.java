/*
 * Wraps the order-sync check dialog's layout. It holds a close button, a progress bar with a tip
 * text, top and bottom tip texts, an icon, a LinearLayout group, and cancel and sync buttons.
 * inflate parses the layout and bind looks up all nine children in order, building an immutable
 * holder only when each one is found. The holder only exposes the views; it sets no visibility,
 * text or listeners on them.
 */
package com.ralbetec.jalnoren.overseas.account.babybusui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.overseas.account.babybusui.R;

/**
 * The views of R.layout.account_overseas_dialog_sync_order_waring that its dialog uses.
 */
public final class AccountOverseasDialogSyncOrderWaringBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vClose;

  /**
   * This is a ProgressBar, so the declared type in bind fixes the cast for this id: another view
   * type under it throws ClassCastException.
   */
  @NonNull
  public final ProgressBar vLoading;

  @NonNull
  public final TextView tvLoadingTip;

  @NonNull
  public final TextView tvCheckTopTip;

  @NonNull
  public final ImageView vCheckIcon;

  /**
   * It is exposed as a LinearLayout. tvCancel and tvSync are looked up from the root like every
   * other view, so bind does not depend on where they sit in the tree.
   */
  @NonNull
  public final LinearLayout layoutCheckBtnGroup;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSync;

  @NonNull
  public final TextView tvCheckBottomTip;

  private AccountOverseasDialogSyncOrderWaringBinding(@NonNull LinearLayout rootView, @NonNull TextView vClose, @NonNull ProgressBar vLoading, @NonNull TextView tvLoadingTip, @NonNull TextView tvCheckTopTip, @NonNull ImageView vCheckIcon, @NonNull LinearLayout layoutCheckBtnGroup, @NonNull TextView tvCancel, @NonNull TextView tvSync, @NonNull TextView tvCheckBottomTip) {
    this.rootView = rootView;
    this.vClose = vClose;
    this.vLoading = vLoading;
    this.tvLoadingTip = tvLoadingTip;
    this.tvCheckTopTip = tvCheckTopTip;
    this.vCheckIcon = vCheckIcon;
    this.layoutCheckBtnGroup = layoutCheckBtnGroup;
    this.tvCancel = tvCancel;
    this.tvSync = tvSync;
    this.tvCheckBottomTip = tvCheckBottomTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountOverseasDialogSyncOrderWaringBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountOverseasDialogSyncOrderWaringBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent shapes only the root's layout params; attachToParent true needs a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.account_overseas_dialog_sync_order_waring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountOverseasDialogSyncOrderWaringBinding bind(@NonNull View rootView) {
    // After a break, id names the view the layout lacks.
    int id;
    // The nine lookups stop at the first miss. If only tv_check_bottom_tip is absent, the first
    // eight succeed, and the message below names that last id.
    missingId: {
      id = R.id.v_close;
      TextView vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.v_loading;
      ProgressBar vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading_tip;
      TextView tvLoadingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingTip == null) {
        break missingId;
      }

      id = R.id.tv_check_top_tip;
      TextView tvCheckTopTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckTopTip == null) {
        break missingId;
      }

      id = R.id.v_check_icon;
      ImageView vCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (vCheckIcon == null) {
        break missingId;
      }

      id = R.id.layout_check_btn_group;
      // findChildViewById searches the root's descendants, so this group and the views inside it
      // are found the same way.
      LinearLayout layoutCheckBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckBtnGroup == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sync;
      TextView tvSync = ViewBindings.findChildViewById(rootView, id);
      if (tvSync == null) {
        break missingId;
      }

      id = R.id.tv_check_bottom_tip;
      TextView tvCheckBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckBottomTip == null) {
        break missingId;
      }

      // The root is cast unchecked, so a top view that is not a LinearLayout throws
      // ClassCastException after all nine ids were found.
      return new AccountOverseasDialogSyncOrderWaringBinding((LinearLayout) rootView, vClose, vLoading, tvLoadingTip, tvCheckTopTip, vCheckIcon, layoutCheckBtnGroup, tvCancel, tvSync, tvCheckBottomTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
