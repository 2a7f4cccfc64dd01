package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.widget.TextView;

import com.vr9.cv62.tvl.base.BaseActivity;

public class EyesCareActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusHeight(findViewById(R.id.iv_screen));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.eyes_care);
        addClick(new int[]{R.id.iv_back}, v -> finish());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_topic;
    }
}
