/*
 * Exposes a SubscribeBaseLoadingView as this binding's root through getRoot(), with no inflate or
 * bind factory.
 */
package com.ralbetec.jalnoren.subscribe2.databinding;

import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.subscribe2.ui.widget.SubscribeBaseLoadingView;

public final class UnionSubsLayoutStubBaseLoadingBinding implements ViewBinding {
  private SubscribeBaseLoadingView rootView;

  @Override
  public SubscribeBaseLoadingView getRoot() {
    return rootView;
  }
}
