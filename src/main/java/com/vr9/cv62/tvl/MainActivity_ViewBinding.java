/*
 * Connects MainActivity's annotated fields and click method to the views of its layout, and later
 * detaches them. The constructor looks up each required view in source and assigns it to the
 * matching field on target. It then wires the four tab containers so that each click reaches
 * target.onViewClicked through a DebouncingOnClickListener. unbind clears every field and listener
 * and may be called only once.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view7f0a0226;

  private View view7f0a0227;

  private View view7f0a0229;

  private View view7f0a0228;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as source, so every required id must already be in the
    // activity's content when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field when the id is missing or the
    // view is of another type.
    target.rbt_main_home = Utils.findRequiredViewAsType(source, R.id.rbt_main_home, "field 'rbt_main_home'", RadioButton.class);
    target.rbt_main_general = Utils.findRequiredViewAsType(source, R.id.rbt_main_general, "field 'rbt_main_general'", RadioButton.class);
    target.rbt_main_play = Utils.findRequiredViewAsType(source, R.id.rbt_main_play, "field 'rbt_main_play'", RadioButton.class);
    target.rbt_main_my_voice = Utils.findRequiredViewAsType(source, R.id.rbt_main_my_voice, "field 'rbt_main_my_voice'", RadioButton.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    // Each clickable view is kept in a field so unbind can remove its listener. The listener
    // passes the clicked view on, so onViewClicked can switch on its id.
    view = Utils.findRequiredView(source, R.id.rl_main_general, "method 'onViewClicked'");
    view7f0a0226 = view;
    // DebouncingOnClickListener drops a click that follows another one too closely, so a double
    // tap does not switch tabs twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_home, "method 'onViewClicked'");
    view7f0a0227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_play, "method 'onViewClicked'");
    view7f0a0229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_my_voice, "method 'onViewClicked'");
    view7f0a0228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so this binding no longer holds the activity.
    this.target = null;

    target.rbt_main_home = null;
    target.rbt_main_general = null;
    target.rbt_main_play = null;
    target.rbt_main_my_voice = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the activity.
    view7f0a0226.setOnClickListener(null);
    view7f0a0226 = null;
    view7f0a0227.setOnClickListener(null);
    view7f0a0227 = null;
    view7f0a0229.setOnClickListener(null);
    view7f0a0229 = null;
    view7f0a0228.setOnClickListener(null);
    view7f0a0228 = null;
  }
}
