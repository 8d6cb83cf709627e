/*
 * Wraps the order-sync error dialog's layout: a close text view, a tip image, title and
 * description texts, and a confirm button. Either inflate overload parses the layout and passes
 * its root to bind. bind finds the five children in order and builds an immutable holder only when
 * all of them exist, so no field of an instance is null.
 */
package com.ralbetec.jalnoren.overseas.account.babybusui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.overseas.account.babybusui.R;

/**
 * The views of R.layout.account_overseas_dialog_sync_order_error that its dialog uses.
 */
public final class AccountOverseasDialogSyncOrderErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vClose;

  /**
   * This is the only ImageView here; the other four children, vClose included, are TextViews.
   */
  @NonNull
  public final ImageView vTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvConfirm;

  private AccountOverseasDialogSyncOrderErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView vClose, @NonNull ImageView vTip, @NonNull TextView tvTitle, @NonNull TextView tvDes, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.vClose = vClose;
    this.vTip = vTip;
    this.tvTitle = tvTitle;
    this.tvDes = tvDes;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountOverseasDialogSyncOrderErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent-based layout params; the caller places the returned
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountOverseasDialogSyncOrderErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.account_overseas_dialog_sync_order_error, parent, false);
    if (attachToParent) {
      // This runs only after the root was inflated unattached, and addView then appends it as the
      // parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountOverseasDialogSyncOrderErrorBinding bind(@NonNull View rootView) {
    // After a break, id names the view the layout lacks.
    int id;
    // A miss on v_tip, for example, skips tv_title, tv_des and tv_confirm, leaving id = R.id.v_tip
    // for the message below.
    missingId: {
      id = R.id.v_close;
      TextView vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.v_tip;
      ImageView vTip = ViewBindings.findChildViewById(rootView, id);
      if (vTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root is cast without a check, so a top view that is not a LinearLayout throws
      // ClassCastException.
      return new AccountOverseasDialogSyncOrderErrorBinding((LinearLayout) rootView, vClose, vTip, tvTitle, tvDes, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
