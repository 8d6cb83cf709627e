/*
 * Binds the login dialog layout: inflate builds the view tree and bind looks up fourteen required
 * children by id, holding them as fields beside the FrameLayout root. The lookups run in a fixed
 * order inside a labelled block; the first one that finds nothing breaks out, and its id becomes a
 * resource name in a NullPointerException. The binding is built only when every lookup succeeds,
 * so all its fields are non-null.
 */
package com.ralbetec.jalnoren.overseas.account.babybusui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.overseas.account.babybusui.R;
import com.ralbetec.jalnoren.overseas.account.babybusui.widget.AccountInputView;

/**
 * The views of R.layout.account_overseas_dialog_login that its dialog uses.
 * The root is also layoutRoot.
 */
public final class AccountOverseasDialogLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, exposed under the root's id name; bind casts rootView again
   * rather than looking it up.
   */
  @NonNull
  public final FrameLayout layoutRoot;

  @NonNull
  public final TextView vClose;

  @NonNull
  public final AccountInputView etEmail;

  @NonNull
  public final AccountInputView etPassword;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final LinearLayout layoutThirdLogin;

  @NonNull
  public final ImageView vThirdLoginIcon;

  @NonNull
  public final TextView tvThirdLoginTip;

  /**
   * Typed as plain View, so a view of any class under v_check binds.
   */
  @NonNull
  public final View vCheck;

  @NonNull
  public final TextView tvLoginTip;

  @NonNull
  public final FrameLayout layoutCheckBox;

  @NonNull
  public final LinearLayout layoutCheckBoxRoot;

  @NonNull
  public final View vErrorSpace;

  @NonNull
  public final TextView tvError;

  /**
   * bind passes rootView twice, once as rootView and once as layoutRoot.
   */
  private AccountOverseasDialogLoginBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutRoot, @NonNull TextView vClose, @NonNull AccountInputView etEmail, @NonNull AccountInputView etPassword, @NonNull TextView tvLogin, @NonNull TextView tvForgetPassword, @NonNull LinearLayout layoutThirdLogin, @NonNull ImageView vThirdLoginIcon, @NonNull TextView tvThirdLoginTip, @NonNull View vCheck, @NonNull TextView tvLoginTip, @NonNull FrameLayout layoutCheckBox, @NonNull LinearLayout layoutCheckBoxRoot, @NonNull View vErrorSpace, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.vClose = vClose;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.tvLogin = tvLogin;
    this.tvForgetPassword = tvForgetPassword;
    this.layoutThirdLogin = layoutThirdLogin;
    this.vThirdLoginIcon = vThirdLoginIcon;
    this.tvThirdLoginTip = tvThirdLoginTip;
    this.vCheck = vCheck;
    this.tvLoginTip = tvLoginTip;
    this.layoutCheckBox = layoutCheckBox;
    this.layoutCheckBoxRoot = layoutCheckBoxRoot;
    this.vErrorSpace = vErrorSpace;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountOverseasDialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountOverseasDialogLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets false even when the caller asked to attach, so parent only supplies layout
    // params; the root is added below.
    View root = inflater.inflate(R.layout.account_overseas_dialog_login, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountOverseasDialogLoginBinding bind(@NonNull View rootView) {
    // After a break, id names the view the layout lacks.
    int id;
    missingId: {
      // With several views missing, the exception names the first in this order, e.g. v_close
      // before tv_error.
      id = R.id.v_close;
      TextView vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.et_email;
      // findChildViewById is generic, so the cast happens on assignment; a view of another class
      // under et_email throws ClassCastException instead of the missing-view error.
      AccountInputView etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_password;
      AccountInputView etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.layout_third_login;
      LinearLayout layoutThirdLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutThirdLogin == null) {
        break missingId;
      }

      id = R.id.v_third_login_icon;
      ImageView vThirdLoginIcon = ViewBindings.findChildViewById(rootView, id);
      if (vThirdLoginIcon == null) {
        break missingId;
      }

      id = R.id.tv_third_login_tip;
      TextView tvThirdLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdLoginTip == null) {
        break missingId;
      }

      id = R.id.v_check;
      View vCheck = ViewBindings.findChildViewById(rootView, id);
      if (vCheck == null) {
        break missingId;
      }

      id = R.id.tv_login_tip;
      TextView tvLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTip == null) {
        break missingId;
      }

      id = R.id.layout_check_box;
      FrameLayout layoutCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckBox == null) {
        break missingId;
      }

      id = R.id.layout_check_box_root;
      LinearLayout layoutCheckBoxRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckBoxRoot == null) {
        break missingId;
      }

      id = R.id.v_error_space;
      View vErrorSpace = ViewBindings.findChildViewById(rootView, id);
      if (vErrorSpace == null) {
        break missingId;
      }

      // The last lookup; passing it means every required child exists.
      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The root is not looked up by id; a layout whose root is not a FrameLayout fails this cast.
      FrameLayout layoutRoot = (FrameLayout) rootView;
      return new AccountOverseasDialogLoginBinding((FrameLayout) rootView, layoutRoot, vClose, etEmail, etPassword, tvLogin, tvForgetPassword, layoutThirdLogin, vThirdLoginIcon, tvThirdLoginTip, vCheck, tvLoginTip, layoutCheckBox, layoutCheckBoxRoot, vErrorSpace, tvError);
    }
    // getResourceName turns the int id into its package:id/name text.
    String missingId = rootView.getResources().getResourceName(id);
    // bind and inflate throw rather than return a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
