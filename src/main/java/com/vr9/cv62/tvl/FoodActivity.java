package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.widget.TextView;

import com.vr9.cv62.tvl.base.BaseActivity;

public class FoodActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusHeight(findViewById(R.id.iv_screen));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.food);
        addClick(new int[]{R.id.iv_back}, v -> finish());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_topic;
    }
}
