/*
 * Connects ChangeVoiceFragment to its inflated layout. The constructor looks up the three views by
 * id into the fragment's fields and sends clicks on both buttons to onViewClicked. unbind undoes
 * all of this and may be called only once.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class ChangeVoiceFragment_ViewBinding implements Unbinder {
  private ChangeVoiceFragment target;

  private View tvFunView;

  private View tvMineView;

  @UiThread
  public ChangeVoiceFragment_ViewBinding(final ChangeVoiceFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is missing
    // from the layout or the view has the wrong type. A layout change therefore fails here rather
    // than as a later null.
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_fun, "field 'tv_fun' and method 'onViewClicked'");
    target.tv_fun = Utils.castView(view, R.id.tv_fun, "field 'tv_fun'", TextView.class);
    tvFunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine, "field 'tv_mine' and method 'onViewClicked'");
    target.tv_mine = Utils.castView(view, R.id.tv_mine, "field 'tv_mine'", TextView.class);
    tvMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeVoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_screen = null;
    target.tv_fun = null;
    target.tv_mine = null;

    // Clearing the listeners stops the two views from holding on to the fragment after unbind.
    tvFunView.setOnClickListener(null);
    tvFunView = null;
    tvMineView.setOnClickListener(null);
    tvMineView = null;
  }
}
