/*
 * Holds the system Wi-Fi service, taken from the application context; the static instance field is
 * never set by this class.
 */
package com.raldator.wifi_network_security.ui.util;

import android.content.Context;
import android.net.wifi.WifiManager;

public class WIFINetworkSecurityWiFiManager {
    public static WIFINetworkSecurityWiFiManager instance;
    public final WifiManager systemWifiManager;

    public WIFINetworkSecurityWiFiManager(Context context) {
        systemWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}
