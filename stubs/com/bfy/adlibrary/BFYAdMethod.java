// Stand-in for the ad SDK (the ad service is not rebuilt): shows no ad and reports that to the
// callback.
package com.bfy.adlibrary;

import android.app.Activity;

import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;

public class BFYAdMethod {

    public static void showFullScreenVideoAd(Activity activity, String adServer, String adJson, FullScreenVideoAdCallback callback) {
        callback.error(false, "no ad service", -1);
    }

    public static void onDestroy() {
    }
}
