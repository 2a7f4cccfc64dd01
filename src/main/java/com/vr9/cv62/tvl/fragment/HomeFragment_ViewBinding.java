/*
 * Binds HomeFragment's single guide view field from the layout and sets it back to null in unbind.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.wifi_network_security.ui.WIFINetworkSecurityGuideView;
import com.vr9.cv62.tvl.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout has no view with this id or the view is of
    // another type.
    target.wifi_pig = Utils.findRequiredViewAsType(source, R.id.wifi_pig, "field 'wifi_pig'", WIFINetworkSecurityGuideView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Calling unbind a second time throws, since the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wifi_pig = null;
  }
}
