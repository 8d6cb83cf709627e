/*
 * Wraps the password-change dialog's layout: a close button, a top tip, email, code and two
 * password fields, an error row, and back and confirm buttons. inflate parses the layout and hands
 * the root to bind. bind looks up the ten child views in a fixed order and builds an immutable
 * holder only if all of them are present. etCode is an AccountCaptchaView and the other three
 * fields are AccountInputView, so the holder exposes those custom types rather than plain text
 * boxes.
 */
package com.ralbetec.jalnoren.overseas.account.babybusui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.overseas.account.babybusui.R;
import com.ralbetec.jalnoren.overseas.account.babybusui.widget.AccountCaptchaView;
import com.ralbetec.jalnoren.overseas.account.babybusui.widget.AccountInputView;

/**
 * The views of R.layout.account_overseas_dialog_modify_password that its dialog uses.
 * The root is also layoutRoot.
 */
public final class AccountOverseasDialogModifyPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, because bind fills both from one cast of the root, so a
   * change made through either one affects the same view.
   */
  @NonNull
  public final FrameLayout layoutRoot;

  @NonNull
  public final TextView vClose;

  @NonNull
  public final TextView tvTopTip;

  @NonNull
  public final AccountInputView etEmail;

  @NonNull
  public final AccountCaptchaView etCode;

  @NonNull
  public final AccountInputView etPassword1;

  @NonNull
  public final AccountInputView etPassword2;

  /**
   * It is typed as a plain View, so bind accepts whatever view carries this id, and only View
   * methods are available on it.
   */
  @NonNull
  public final View vErrorSpace;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvConfirm;

  private AccountOverseasDialogModifyPasswordBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutRoot, @NonNull TextView vClose, @NonNull TextView tvTopTip, @NonNull AccountInputView etEmail, @NonNull AccountCaptchaView etCode, @NonNull AccountInputView etPassword1, @NonNull AccountInputView etPassword2, @NonNull View vErrorSpace, @NonNull TextView tvError, @NonNull TextView tvBack, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.vClose = vClose;
    this.tvTopTip = tvTopTip;
    this.etEmail = etEmail;
    this.etCode = etCode;
    this.etPassword1 = etPassword1;
    this.etPassword2 = etPassword2;
    this.vErrorSpace = vErrorSpace;
    this.tvError = tvError;
    this.tvBack = tvBack;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountOverseasDialogModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountOverseasDialogModifyPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used here only to build the root's layout params. Attaching happens below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.account_overseas_dialog_modify_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountOverseasDialogModifyPasswordBinding bind(@NonNull View rootView) {
    // After a break, id names the view the layout lacks.
    int id;
    // The ten lookups run top to bottom and stop at the first miss. With et_email present but
    // et_code absent, id is left as R.id.et_code and the later six ids are never checked.
    missingId: {
      id = R.id.v_close;
      TextView vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.tv_top_tip;
      TextView tvTopTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTip == null) {
        break missingId;
      }

      id = R.id.et_email;
      AccountInputView etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_code;
      // findChildViewById is generic, so the declared type fixes the cast. A view with this id
      // that is not an AccountCaptchaView throws ClassCastException instead of taking the
      // missing-id path.
      AccountCaptchaView etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_password1;
      AccountInputView etPassword1 = ViewBindings.findChildViewById(rootView, id);
      if (etPassword1 == null) {
        break missingId;
      }

      id = R.id.et_password2;
      AccountInputView etPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (etPassword2 == null) {
        break missingId;
      }

      id = R.id.v_error_space;
      View vErrorSpace = ViewBindings.findChildViewById(rootView, id);
      if (vErrorSpace == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Both constructor arguments come from this one cast, so a root that is not a FrameLayout
      // throws ClassCastException here, after all ten ids were found.
      FrameLayout layoutRoot = (FrameLayout) rootView;
      return new AccountOverseasDialogModifyPasswordBinding((FrameLayout) rootView, layoutRoot, vClose, tvTopTip, etEmail, etCode, etPassword1, etPassword2, vErrorSpace, tvError, tvBack, tvConfirm);
    }
    // Turns the int id into its package:id/name form, so the message names the view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
