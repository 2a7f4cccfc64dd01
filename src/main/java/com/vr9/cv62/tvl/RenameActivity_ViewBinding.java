/*
 * Binds RenameActivity's iv_screen field and connects iv_back clicks to onViewClicked through a
 * debouncing listener. unbind clears the field and the listener and may run only once.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RenameActivity_ViewBinding implements Unbinder {
  private RenameActivity target;

  private View view7f0a012b;

  public RenameActivity_ViewBinding(RenameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RenameActivity_ViewBinding(final RenameActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an error naming iv_screen if the id is missing or is not an ImageView.
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Kept only so unbind can remove the listener later.
    view7f0a012b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RenameActivity target = this.target;
    // Throws on a second call, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_screen = null;

    view7f0a012b.setOnClickListener(null);
    view7f0a012b = null;
  }
}
