/*
 * Wraps the login-success dialog's layout in a holder object. Either inflate overload parses the
 * layout resource and passes the root to bind. bind looks up the two text views by id and wraps
 * them with the root in an immutable holder. The constructor is private, so bind is the only way
 * to get an instance, and every instance has both views. A layout that lacks one of the ids fails
 * in bind rather than at first use.
 */
package com.ralbetec.jalnoren.overseas.account.babybusui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.overseas.account.babybusui.R;

/**
 * The views of R.layout.account_overseas_dialog_login_success that its dialog uses.
 */
public final class AccountOverseasDialogLoginSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvConfirm;

  private AccountOverseasDialogLoginSuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEmail, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.tvEmail = tvEmail;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountOverseasDialogLoginSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountOverseasDialogLoginSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching is always
    // done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.account_overseas_dialog_login_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountOverseasDialogLoginSuccessBinding bind(@NonNull View rootView) {
    // After a break, id names the view the layout lacks.
    int id;
    missingId: {
      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root is cast, not checked, so a top view that is not a LinearLayout throws
      // ClassCastException here.
      return new AccountOverseasDialogLoginSuccessBinding((LinearLayout) rootView, tvEmail, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
