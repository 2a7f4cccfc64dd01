/*
 * Gives the settings screen, which fills one SettingsView from its layout with a key string, the
 * round launcher icon, a color resource, a label and the build's relyVersion value.
 */
package com.vr9.cv62.tvl.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.raldator.settings.ui.SettingsView;
import com.vr9.cv62.tvl.BuildConfig;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

public class SettingFragment extends BaseFragment {
    @BindView(R.id.settingView)
    SettingsView settingView;

    @Override
    public void finishCreateView(Bundle state) {
        // The view is set up once in finishCreateView, which runs after the @BindView fields are
        // bound, so settingView is not null here.
        settingView.init("YOUR_SETTINGS_APP_KEY", R.mipmap.ic_launcher_round, R.color.color_FFECD2_100, "保活", BuildConfig.relyVersion);

    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }
}
