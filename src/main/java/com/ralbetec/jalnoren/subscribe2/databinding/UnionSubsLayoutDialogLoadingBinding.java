/*
 * Implements ViewBinding by returning its stored LinearLayout field as the binding's root view.
 */
package com.ralbetec.jalnoren.subscribe2.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class UnionSubsLayoutDialogLoadingBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
