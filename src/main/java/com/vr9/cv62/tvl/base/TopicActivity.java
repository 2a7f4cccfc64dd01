package com.vr9.cv62.tvl.base;

import android.os.Bundle;
import android.widget.TextView;

import com.vr9.cv62.tvl.R;

/**
 * A topic page from the play tab: the shared activity_topic layout under the subclass's title,
 * closed by its back icon.
 */
public abstract class TopicActivity extends BaseActivity {

    protected abstract int getTopicTitle();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusHeight(findViewById(R.id.iv_screen));
        ((TextView) findViewById(R.id.tv_title)).setText(getTopicTitle());
        addClick(new int[]{R.id.iv_back}, v -> finish());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_topic;
    }
}
