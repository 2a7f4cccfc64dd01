package com.raldator.wifi_network_security.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class ScreenUtil {
    /** Time of the last click that passed the guide view's 500 ms filter. */
    public static long lastClickTime;

    /**
     * Gives the view the status bar's height, so the content below it starts under the bar.
     */
    public static void adaptScreen(Activity activity, View view) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        view.setLayoutParams(params);
    }
}
