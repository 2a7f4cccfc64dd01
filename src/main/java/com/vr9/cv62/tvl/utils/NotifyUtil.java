/*
 * Checks every requested runtime permission and, if any is missing, shows the reason as a toast
 * and requests them through the activity's result registry under the key key + code. A single
 * boolean goes to IHomePermissionCallback. It is sent at once when all are granted; otherwise it
 * is sent later from the registry, once the system answers.
 */
package com.vr9.cv62.tvl.utils;

import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.Map;

public class NotifyUtil {
    /**
     * Answers true at once when every permission is granted; otherwise shows the reason, asks for
     * them and answers whether all were granted.
     */
    public static void permissionRequest(ComponentActivity activity, String key, int code, String reason, String[] permissions, IHomePermissionCallback callback) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onResult(true);
            return;
        }
        CommonUtil.showToast(activity, reason);
        // The one-slot array lets the result lambda reach the launcher that register returns, so
        // the launcher can unregister itself before reporting.
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register(key + code,
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    // An empty result map counts as not granted, as does any false entry.
                    callback.onResult(!result.isEmpty() && !result.containsValue(false));
                });
        launcher[0].launch(permissions);
    }

    public interface IHomePermissionCallback {
        void onResult(boolean hasPermission);
    }
}
