/*
 * Binds each SoundEffectsInfo to a grid cell whose selected state follows its checked flag. Two
 * preference flags gate a tap: has_record must be true and is_making false. A tap that passes
 * checks only the picked cell, sets is_making and posts the event. Nothing in this adapter clears
 * is_making, so later taps are ignored until other code resets it.
 */
package com.vr9.cv62.tvl.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.SoundEffectsInfo;
import com.vr9.cv62.tvl.utils.eventBus.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The effect grid. A pick, allowed once there is a recording and no preview is being made, checks
 * the cell and posts event 5 with its index.
 */
public class SoundEffectsAdapter extends RecyclerView.Adapter<SoundEffectsAdapter.ViewHolder> {
    private final Activity activity;
    private final List<SoundEffectsInfo> list;

    public SoundEffectsAdapter(Activity activity, List<SoundEffectsInfo> list) {
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_sound_effects, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SoundEffectsInfo info = list.get(position);
        holder.ivIcon.setImageResource(info.getIcon());
        holder.tvName.setText(info.getName());
        // The VIP badge only changes what is shown; a tap on a VIP cell takes the same path as any
        // other.
        holder.ivVip.setVisibility(info.isVip() ? View.VISIBLE : View.GONE);
        holder.itemView.setSelected(info.isChecked());
        holder.itemView.setOnClickListener(v -> {
            // Without a recording, a tap shows the toast and changes nothing.
            if (!PreferenceUtil.getBoolean("has_record", false)) {
                ToastUtils.showShort(R.string.record_first);
                return;
            }
            // While is_making is set, a tap is dropped silently, so a second pick cannot start
            // during the first.
            if (PreferenceUtil.getBoolean("is_making", false)) return;
            // The holder's current position is used rather than the bound one, which can be stale
            // after the list changes. A NO_POSITION (-1) result unchecks every cell and is still
            // posted.
            int index = holder.getAdapterPosition();
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setChecked(i == index);
            }
            // Redraws every cell, so the earlier selection is cleared on screen too.
            notifyDataSetChanged();
            // Set before posting, so the flag is already on when a subscriber handles the event.
            PreferenceUtil.put("is_making", true);
            EventBus.getDefault().post(new MessageEvent(5, index));
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Unchecks every cell and redraws; it does not touch is_making.
     */
    public void resetNoSelectedStatus() {
        for (SoundEffectsInfo info : list) {
            info.setChecked(false);
        }
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvName;
        final ImageView ivVip;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            ivVip = itemView.findViewById(R.id.iv_vip);
        }
    }
}
