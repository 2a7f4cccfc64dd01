// Stand-in for the maker's remote configuration (its server is not reachable): the parameters
// are read from the preferences, where the config server's answer would be kept, with the
// installed version as the update version when none is kept.
package com.raldator.zh.bafenyilib.config;

import android.content.pm.PackageManager;

import com.blankj.utilcode.util.Utils;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

public class BFYConfig {

    public static String getOtherParamsForKey(String key, String defValue) {
        return PreferenceUtil.getString("bfy_param_" + key, defValue);
    }

    public static String getUpdateVersion() {
        return getOtherParamsForKey("update_version", getAppVersionCode());
    }

    public static String getAppVersionCode() {
        try {
            return String.valueOf(Utils.getApp().getPackageManager()
                    .getPackageInfo(Utils.getApp().getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    public static String getAdServer() {
        return getOtherParamsForKey("adServer", "");
    }

    public static String getLastUpdateTime() {
        return getOtherParamsForKey("lastUpdateTime", "0");
    }
}
