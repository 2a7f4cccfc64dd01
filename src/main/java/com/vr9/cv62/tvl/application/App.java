package com.vr9.cv62.tvl.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.vr9.cv62.tvl.utils.eventBus.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import io.realm.Realm;

public class App extends Application {
    /** Set by MainActivity when the config names a newer version than the installed one. */
    public static boolean isOldUpdate;
    /** 0 normal start, 1 opened from the reminder notification. */
    public static int appNotifyType = 0;
    private int startedActivities;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        Realm.init(this);
        // Event 2 when the app comes to the front, 3 when its last screen goes to the background.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (startedActivities++ == 0) EventBus.getDefault().post(new MessageEvent(2, null));
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--startedActivities == 0) EventBus.getDefault().post(new MessageEvent(3, null));
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
