package com.raldator.wifi_network_security.ui.util;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

/**
 * Asks the host app for permissions; it calls the callback once they are granted.
 */
public interface PermissionApply {
    void onApply(BFYBaseActivity activity, String title, String content, String[] permissions, PermissionCallback permissionCallback);
}
