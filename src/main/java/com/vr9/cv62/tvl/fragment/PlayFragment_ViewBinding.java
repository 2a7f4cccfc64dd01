/*
 * Connects PlayFragment to its layout. The constructor finds the nine views by id and stores them
 * in the fragment's fields, and unbind clears them again. No listeners are attached here, because
 * the fragment sets up its own clicks through addClick.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class PlayFragment_ViewBinding implements Unbinder {
  private PlayFragment target;

  @UiThread
  public PlayFragment_ViewBinding(PlayFragment target, View source) {
    this.target = target;

    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.tv_play = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tv_play'", TextView.class);
    target.iv_flower = Utils.findRequiredViewAsType(source, R.id.iv_flower, "field 'iv_flower'", ImageView.class);
    target.iv_eyes = Utils.findRequiredViewAsType(source, R.id.iv_eyes, "field 'iv_eyes'", ImageView.class);
    target.iv_food = Utils.findRequiredViewAsType(source, R.id.iv_food, "field 'iv_food'", ImageView.class);
    target.iv_basketball = Utils.findRequiredViewAsType(source, R.id.iv_basketball, "field 'iv_basketball'", ImageView.class);
    target.iv_setting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'iv_setting'", ImageView.class);
    // viewTag is looked up without a type check because its field is a plain View. The other
    // lookups also check the widget class and throw IllegalStateException on a mismatch or a
    // missing id.
    target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayFragment target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_screen = null;
    target.tv_play = null;
    target.iv_flower = null;
    target.iv_eyes = null;
    target.iv_food = null;
    target.iv_basketball = null;
    target.iv_setting = null;
    target.viewTag = null;
    target.iv_new_update = null;
  }
}
