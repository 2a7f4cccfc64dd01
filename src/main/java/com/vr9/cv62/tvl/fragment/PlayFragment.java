/*
 * Builds the main play screen. It has a voice button, four icons that each open their own
 * activity, and a settings icon that opens the library settings screen with an app id, icon,
 * colour, a text and the relyVersion build field. All six clicks go through one listener.
 * App.isOldUpdate chooses between two markers: when it is set, the update badge is shown at view
 * creation and the privacy marker is hidden. Otherwise onResume shows the privacy marker whenever
 * the remote and stored privacy values differ.
 */
package com.vr9.cv62.tvl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.raldator.settings.ui.SettingActivity;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.BasketballActivity;
import com.vr9.cv62.tvl.BuildConfig;
import com.vr9.cv62.tvl.EyesCareActivity;
import com.vr9.cv62.tvl.FlowerActivity;
import com.vr9.cv62.tvl.FoodActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.VoiceActivity;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseFragment;

public class PlayFragment extends BaseFragment {
    @BindView(R.id.iv_screen)
    ImageView iv_screen;
    @BindView(R.id.iv_flower)
    ImageView iv_flower;
    @BindView(R.id.tv_play)
    TextView tv_play;
    @BindView(R.id.iv_eyes)
    ImageView iv_eyes;
    @BindView(R.id.iv_food)
    ImageView iv_food;
    @BindView(R.id.iv_basketball)
    ImageView iv_basketball;
    @BindView(R.id.iv_setting)
    ImageView iv_setting;
    @BindView(R.id.viewTag)
    View viewTag;
    @BindView(R.id.iv_new_update)
    ImageView iv_new_update;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play;
    }

    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);
        createClick();
        addScaleTouch(tv_play);
        addIconScaleTouch(iv_eyes);
        addIconScaleTouch(iv_basketball);
        addIconScaleTouch(iv_food);
        addIconScaleTouch(iv_flower);
        addIconScaleTouch(iv_setting);
        // This flag is checked only here, once each time the view is created, so a change to it
        // shows on the next view creation.
        if (App.isOldUpdate){
            showUpdateTips();
        }
    }

    private void createClick() {
        addClick(new int[]{R.id.tv_play,R.id.iv_flower,R.id.iv_eyes,R.id.iv_food,R.id.iv_basketball,R.id.iv_setting}
                , v -> {
                    if (isFastClick())return;
                    // One Intent is built for every click, but only the four activity cases use
                    // it. The voice and settings cases start their screens through their own
                    // static helpers.
                    Intent intent = new Intent();
                    switch (v.getId()){
                        case R.id.tv_play:
                            VoiceActivity.startActivity(requireActivity());
                            break;
                        case R.id.iv_flower:
                            intent.setClass(requireContext(), FlowerActivity.class);
                            startActivity(intent);
                            break;
                        case R.id.iv_eyes:
                            intent.setClass(requireContext(), EyesCareActivity.class);
                            startActivity(intent);
                            break;
                        case R.id.iv_food:
                            intent.setClass(requireContext(), FoodActivity.class);
                            startActivity(intent);
                            break;
                        case R.id.iv_basketball:
                            intent.setClass(requireContext(), BasketballActivity.class);
                            startActivity(intent);
                            break;
                        case R.id.iv_setting:
                            SettingActivity.startActivity(requireActivity(),"YOUR_APP_ID",R.mipmap.ic_launcher_round
                                    ,R.color.setting_background,"\u4fdd\u6d3b\u6587\u6848",BuildConfig.relyVersion);
                            break;
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!App.isOldUpdate){
            // Re-checked on every resume, so a value saved while another screen was open updates
            // the marker. For example, remote "2" against stored "1" makes the marker VISIBLE,
            // while equal values make it GONE.
            viewTag.setVisibility(!BFYConfig.getOtherParamsForKey("PrivacyPolicy","").equals(PreferenceUtil.getString("PrivacyPolicy","")) ? View.VISIBLE : View.GONE);
        }
    }

    private void showUpdateTips(){
        // INVISIBLE keeps the marker's space in the layout, unlike the GONE that onResume can set.
        viewTag.setVisibility(View.INVISIBLE);
        iv_new_update.setVisibility(View.VISIBLE);
    }
}
