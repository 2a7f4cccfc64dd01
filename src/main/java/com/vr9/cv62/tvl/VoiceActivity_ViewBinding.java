/*
 * Binds three views of VoiceActivity by id: the constructor finds each in the given view, or in
 * the window's decor view by default, and assigns it to the activity's field, failing when a view
 * is missing or of the wrong type. unbind clears these fields again.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jaygoo.widget.wlv.WaveLineView;

public class VoiceActivity_ViewBinding implements Unbinder {
    private VoiceActivity target;

    public VoiceActivity_ViewBinding(VoiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VoiceActivity_ViewBinding(VoiceActivity target, View source) {
        this.target = target;

        target.rlRecording = Utils.findRequiredViewAsType(source, R.id.rl_recording, "field 'rlRecording'", RelativeLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvTime'", TextView.class);
        target.waveLineView = Utils.findRequiredViewAsType(source, R.id.waveLineView, "field 'waveLineView'", WaveLineView.class);
    }

    @Override
    public void unbind() {
        VoiceActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlRecording = null;
        target.tvTime = null;
        target.waveLineView = null;
    }
}
