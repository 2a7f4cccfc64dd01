/*
 * Binds each VoicesInfo to a row showing its name, length and sort label. Playback goes through
 * MediaUtil's shared player, and the host's setMineVoice is called both before a row starts and
 * when the player completes. The one AnimationDrawable field remembers the row last started, so
 * that setAnimation can stop it. Delete removes the file and the database record, then posts event
 * 4 with the voice id; changing list is left to whoever handles that event.
 */
package com.vr9.cv62.tvl.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.MineActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.VoicesInfo;
import com.vr9.cv62.tvl.db.DBMgr;
import com.vr9.cv62.tvl.utils.FileUtils;
import com.vr9.cv62.tvl.utils.MediaUtil;

import java.util.List;

/**
 * The saved voices. A tap plays the row's file with its animation, stopping any other row first;
 * the delete icon removes the file and its record.
 */
public class MyVoicesAdapter extends RecyclerView.Adapter<MyVoicesAdapter.ViewHolder> {
    private final BaseActivity activity;
    private final List<VoicesInfo> list;
    /**
     * The animation of the row last tapped; null when none has started or after setAnimation.
     */
    private AnimationDrawable playingAnimation;

    public MyVoicesAdapter(BaseActivity activity, List<VoicesInfo> list) {
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_my_voices, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VoicesInfo info = list.get(position);
        holder.tvName.setText(info.getName());
        holder.tvLength.setText(info.getVoiceLength() + " ''");
        holder.tvSort.setText(info.getSort());
        // The cast requires the adapter's activity to be a MineActivity; any other BaseActivity
        // throws ClassCastException on a tap.
        holder.itemView.setOnClickListener(v -> {
            ((MineActivity) activity).setMineVoice();
            // The host's setMineVoice runs before this row's animation replaces the stored one.
            // The row's background must be an AnimationDrawable, or the cast throws.
            playingAnimation = (AnimationDrawable) holder.ivPlay.getBackground();
            playingAnimation.start();
            MediaUtil.play(info.getPath());
            // The listener is set on MediaUtil's shared instance after play, so when this file
            // ends, setMineVoice is called again.
            MediaUtil.getInstances().setOnCompletionListener(mediaPlayer -> ((MineActivity) activity).setMineVoice());
        });
        holder.ivDelete.setOnClickListener(v -> {
            // The record and the event follow whether or not the file was actually deleted, since
            // the boolean result is not checked.
            FileUtils.delete(info.getPath());
            DBMgr.deleteMyVoice(info.getVoiceId());
            // This adapter does not remove the row from list itself; the event with the voice id
            // is all that leaves here.
            activity.postEventBus(4, info.getVoiceId());
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /** Stops every row's play animation. */
    public void setAnimation() {
        if (playingAnimation != null) {
            playingAnimation.stop();
            // selectDrawable(0) puts the icon back on its first frame, and nulling the field makes
            // a second call do nothing.
            playingAnimation.selectDrawable(0);
            playingAnimation = null;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivPlay;
        final TextView tvName;
        final TextView tvLength;
        final TextView tvSort;
        final ImageView ivDelete;

        ViewHolder(View itemView) {
            super(itemView);
            ivPlay = itemView.findViewById(R.id.iv_play);
            tvName = itemView.findViewById(R.id.tv_name);
            tvLength = itemView.findViewById(R.id.tv_length);
            tvSort = itemView.findViewById(R.id.tv_sort);
            ivDelete = itemView.findViewById(R.id.iv_delete);
        }
    }
}
