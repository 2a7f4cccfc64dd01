// Stand-in for the push analytics SDK (its service is not rebuilt): logs each counted event.
package cn.jiguang.analytics.android.api;

import android.content.Context;
import android.util.Log;

public class JAnalyticsInterface {
    public static void onEvent(Context context, String eventId) {
        Log.i("JAnalytics", context.getPackageName() + " " + eventId);
    }
}
