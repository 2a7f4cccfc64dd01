/*
 * Screen that lists the voice-change effects in a three-column staggered grid and handles playing
 * and deleting one recorded clip. The host activity feeds it state through setVoicePath,
 * showRecordTime and showVoiceBar. When the clip is deleted, the fragment casts its activity to
 * VoiceActivity and calls back into it. Playback goes through the shared player in MediaUtil while
 * the background animation of ivSoundsEff runs. The animation stops either through the player's
 * completion callback or through event message 5 when it carries a non-null object.
 */
package com.vr9.cv62.tvl.fragment;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.VoiceActivity;
import com.vr9.cv62.tvl.VoiceTools;
import com.vr9.cv62.tvl.adapter.SoundEffectsAdapter;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.SoundEffectsInfo;
import com.vr9.cv62.tvl.utils.Constants;
import com.vr9.cv62.tvl.utils.FileUtils;
import com.vr9.cv62.tvl.utils.MediaUtil;

import java.util.ArrayList;
import java.util.List;

public class VoiceFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.ll_sound)
    LinearLayout llSound;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_sound_count)
    TextView tvSoundCount;

    @BindView(R.id.tv_vip_instr)
    TextView tvVipInstr;
    @BindView(R.id.iv_super_vip)
    ImageView ivSuperVip;
    @BindView(R.id.iv_vip_logo)
    ImageView ivVipLogo;
    @BindView(R.id.iv_sounds_eff)
    ImageView ivSoundsEff;

    @BindView(R.id.rl_vip_panel)
    RelativeLayout rlVipPanel;
    @BindView(R.id.ll_banner)
    LinearLayout llBanner;

    /**
     * Built once in initData, with one entry per index of the sound-effect arrays in Constants.
     */
    private List<SoundEffectsInfo> list;
    private SoundEffectsAdapter mAdapter;
    private Activity mActivity;
    /**
     * Stays null until the host calls setVoicePath. MediaUtil.play ignores a null or empty path,
     * and the delete branch skips the file when it is null.
     */
    private String path;
    /**
     * The background of ivSoundsEff cast to AnimationDrawable, so that view's background must be
     * an animation list. It is assigned only after initData has run.
     */
    AnimationDrawable soundEff;

    /**
     * Click handlers and the event listener are registered before initData posts message 5.
     * soundEff is read last, so anything that touches it during these three calls still finds it
     * null.
     */
    @Override
    public void finishCreateView(Bundle state) {
        mActivity = getActivity();
        createClick();
        initEvent();
        initData();

        soundEff = (AnimationDrawable) ivSoundsEff.getBackground();

    }


    private void initData() {
        ivLeft.setImageResource(R.mipmap.icon_back);
        tvTitle.setText(R.string.voice_change);

        list = new ArrayList<>();

        // Names are looked up by the same index as the icons, so SOUND_EFFECTS_NAME must be at
        // least as long as SOUND_EFFECTS_IMAGE_RES and in the same order.
        for (int i = 0; i < Constants.SOUND_EFFECTS_IMAGE_RES.length; i++) {
            SoundEffectsInfo info = new SoundEffectsInfo();
            info.setChecked(false);
            info.setIcon(Constants.SOUND_EFFECTS_IMAGE_RES[i]);
            info.setName(getActivity().getResources().getString(Constants.SOUND_EFFECTS_NAME[i]));
            // Every effect starts unchecked and not marked VIP.
            info.setVip(false);
            list.add(info);
        }
        mAdapter = new SoundEffectsAdapter(mActivity, list);
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mStaggeredGridLayoutManager);
        recyclerView.setAdapter(mAdapter);

        // Posts message 5 with a null object. The handler in initEvent acts only when the object
        // is non-null, so this post does not touch the animation.
        postEventBus(5, null);

    }

    private void createClick() {
        addClick(new int[]{R.id.iv_left, R.id.iv_delete, R.id.ll_sound}, v -> {
            // Rapid repeat taps are dropped before any branch runs.
            if (isFastClick()) return;
            switch (v.getId()) {
                case R.id.ll_sound:
                    // pauseVoice runs off the main thread; playback and the animation are moved
                    // back to the UI thread because they touch views, unless the screen is gone.
                    new Thread(() -> {
                        VoiceTools.pauseVoice();
                        mActivity.runOnUiThread(() -> {
                            if (!isAdded()) return;
                            MediaUtil.play(path);
                            soundEff.start();
                            // getInstances returns the same player that play has just started, so
                            // the listener applies to this clip. On completion it stops the
                            // animation and rewinds it to its first frame.
                            MediaUtil.getInstances().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    soundEff.stop();
                                    soundEff.selectDrawable(0);
                                }
                            });
                        });
                    }).start();

                    break;
                case R.id.iv_delete:
                    // The file and the has_record flag are cleared only when a path is known. The
                    // host's isShowRecord flag and record icon are updated either way.
                    if (path != null) {
                        FileUtils.delete(path);
                        PreferenceUtil.put("has_record", false);
                    }
                    ((VoiceActivity) mActivity).isShowRecord = true;
                    ((VoiceActivity) mActivity).showRecordIcon();

                    break;
                case R.id.iv_left:
                    // The back arrow closes the whole host activity, not only this fragment.
                    requireActivity().finish();
                    break;
            }
        });
    }


    private void initEvent() {
        createEventBus(messageEvent -> {
            // Message 5 with a payload stops the animation and shows frame 0 again. Message 5
            // without a payload, as initData posts it, is ignored.
            if (messageEvent.getMessage() == 5 && messageEvent.getObj() != null) {
                soundEff.stop();
                soundEff.selectDrawable(0);
            }

        });
    }

    /**
     * For example, "12" is shown as "12 ''". A null value leaves the previous text unchanged.
     */
    public void showRecordTime(String value) {
        if (value != null) {
            tvSoundCount.setText(value + " ''");
        }

    }

    public void setVoicePath(String path) {
        this.path = path;
    }

    /**
     * True shows the bar and refreshes the grid. False hides it and clears the adapter's
     * selection. In both cases b is saved as has_record.
     */
    public void showVoiceBar(boolean b) {
        if (b) {
            llSound.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
        } else {
            llSound.setVisibility(View.GONE);
            mAdapter.resetNoSelectedStatus();

        }
        PreferenceUtil.put("has_record", b);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_voice;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared player, so the next MediaUtil call creates a fresh one. Then the
        // animation is stopped and the ad library's own teardown runs.
        MediaUtil.releaseMedia();
        soundEff.stop();
        BFYAdMethod.onDestroy();

    }
}
