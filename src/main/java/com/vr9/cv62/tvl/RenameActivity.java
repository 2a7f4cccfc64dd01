/*
 * Screen that passes its top image to the base class's status-bar handling and closes on the back
 * button, ignoring taps that isFastClick reports as too quick.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;

public class RenameActivity extends BaseActivity {
    @BindView(R.id.iv_screen)
    ImageView iv_screen;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Taps for which isFastClick returns true are dropped before the id is checked, so finish
        // is not run for each rapid repeat.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_rename;
    }
}
