/*
 * Invoked with no arguments once a permission request has been granted.
 */
package com.raldator.wifi_network_security.ui.util;

public interface PermissionCallback {
    void onSuccess();
}
