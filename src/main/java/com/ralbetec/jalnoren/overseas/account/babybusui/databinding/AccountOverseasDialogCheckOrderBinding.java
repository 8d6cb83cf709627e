/*
 * Binds the check-order layout: inflate creates the view tree and bind looks up its one required
 * child, the close TextView, and holds it beside the LinearLayout root. A missing child stops bind
 * with a NullPointerException naming the resource.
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
 * The views of R.layout.account_overseas_dialog_check_order that its dialog uses.
 */
public final class AccountOverseasDialogCheckOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vClose;

  private AccountOverseasDialogCheckOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView vClose) {
    this.rootView = rootView;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountOverseasDialogCheckOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountOverseasDialogCheckOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so parent only supplies layout params; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.account_overseas_dialog_check_order, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountOverseasDialogCheckOrderBinding bind(@NonNull View rootView) {
    // After a break, id names the view the layout lacks.
    int id;
    missingId: {
      id = R.id.v_close;
      TextView vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root is another type throws
      // ClassCastException here.
      return new AccountOverseasDialogCheckOrderBinding((LinearLayout) rootView, vClose);
    }
    // getResourceName turns the int id into its package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
