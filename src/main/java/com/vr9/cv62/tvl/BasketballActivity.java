/*
 * Topic page whose only own part is the basketball title.
 */
package com.vr9.cv62.tvl;

import com.vr9.cv62.tvl.base.TopicActivity;

public class BasketballActivity extends TopicActivity {

    @Override
    protected int getTopicTitle() {
        return R.string.basketball;
    }
}
