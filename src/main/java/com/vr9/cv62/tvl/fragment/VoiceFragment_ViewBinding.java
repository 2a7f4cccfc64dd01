/*
 * Connects VoiceFragment's @BindView fields to its inflated layout and disconnects them again. The
 * constructor looks up every view by id inside source and writes it straight into the fragment's
 * fields. Those fields therefore cannot be private. unbind gives the binder up and sets every one
 * of those fields back to null.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class VoiceFragment_ViewBinding implements Unbinder {
  private VoiceFragment target;

  public VoiceFragment_ViewBinding(VoiceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted field name only appears in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llSound = Utils.findRequiredViewAsType(source, R.id.ll_sound, "field 'llSound'", LinearLayout.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.tvSoundCount = Utils.findRequiredViewAsType(source, R.id.tv_sound_count, "field 'tvSoundCount'", TextView.class);
    target.tvVipInstr = Utils.findRequiredViewAsType(source, R.id.tv_vip_instr, "field 'tvVipInstr'", TextView.class);
    target.ivSuperVip = Utils.findRequiredViewAsType(source, R.id.iv_super_vip, "field 'ivSuperVip'", ImageView.class);
    target.ivVipLogo = Utils.findRequiredViewAsType(source, R.id.iv_vip_logo, "field 'ivVipLogo'", ImageView.class);
    target.ivSoundsEff = Utils.findRequiredViewAsType(source, R.id.iv_sounds_eff, "field 'ivSoundsEff'", ImageView.class);
    target.rlVipPanel = Utils.findRequiredViewAsType(source, R.id.rl_vip_panel, "field 'rlVipPanel'", RelativeLayout.class);
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
  }

  /**
   * After the first call, target is null, so a second unbind throws IllegalStateException instead
   * of clearing fields twice.
   */
  @Override
  public void unbind() {
    VoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.llSound = null;
    target.ivDelete = null;
    target.tvSoundCount = null;
    target.tvVipInstr = null;
    target.ivSuperVip = null;
    target.ivVipLogo = null;
    target.ivSoundsEff = null;
    target.rlVipPanel = null;
    target.llBanner = null;
  }
}
