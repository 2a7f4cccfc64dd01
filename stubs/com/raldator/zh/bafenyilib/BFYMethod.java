// Stand-in for the maker's review, ad and update switches (its library is not served): not in
// review, ads on, so nobody counts as VIP without a purchase; an update opens the store page.
package com.raldator.zh.bafenyilib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class BFYMethod {

    public static boolean isReviewState() {
        return false;
    }

    public static boolean isShowAdState() {
        return true;
    }

    public static void updateApk(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
