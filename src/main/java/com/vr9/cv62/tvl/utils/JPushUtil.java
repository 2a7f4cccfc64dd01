package com.vr9.cv62.tvl.utils;

import com.blankj.utilcode.util.Utils;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

public class JPushUtil {
    /**
     * Counts a new-user event in the push analytics service.
     */
    public static void jPushNewUserAnalyze(String event) {
        JAnalyticsInterface.onEvent(Utils.getApp(), event);
    }
}
