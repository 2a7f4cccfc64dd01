/*
 * Shows a screen with two buttons. One opens the voice screen through VoiceActivity.startActivity
 * and the other opens MineActivity. Once the view exists, the status bar spacer is sized and both
 * buttons get the press-scale effect.
 */
package com.vr9.cv62.tvl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.MineActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.VoiceActivity;
import com.vr9.cv62.tvl.base.BaseFragment;

public class ChangeVoiceFragment extends BaseFragment {
    @BindView(R.id.iv_screen)
    ImageView iv_screen;
    @BindView(R.id.tv_fun)
    TextView tv_fun;
    @BindView(R.id.tv_mine)
    TextView tv_mine;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_voice;
    }

    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);
        addScaleTouch(tv_fun);
        addScaleTouch(tv_mine);
    }

    @OnClick({R.id.tv_fun, R.id.tv_mine})
    public void onViewClicked(View view) {
        // When isFastClick returns true, the tap is ignored and no screen opens.
        if (isFastClick())return;
        switch (view.getId()) {
            case R.id.tv_fun:
                VoiceActivity.startActivity(requireActivity());
                break;
            case R.id.tv_mine:
                startActivity(new Intent(requireActivity(),MineActivity.class));
                break;
        }
    }
}
