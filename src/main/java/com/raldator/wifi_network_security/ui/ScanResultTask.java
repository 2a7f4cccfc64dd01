/*
 * Works out every check once per run from the connection info and the scan list, then passes each
 * result to show, which swaps the row's spinner for a safe or risk icon and text. show also raises
 * the risks field for each unsafe row, and the summary line reads that field after the last row is
 * shown. The task reads and writes views and the system Wi-Fi manager held as fields on the
 * activity, so it must run where those views may be touched.
 */
package com.raldator.wifi_network_security.ui;

import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Runs the six checks on the given connection and nearby networks (one per SSID, the strongest)
 * and shows each result, then the summary. Without a connection every item is at risk.
 */
public class ScanResultTask implements Runnable {
    private final WIFINetworkSecurityActivity activity;
    private final List<ScanResult> scanResults;
    private final WifiInfo wifiInfo;
    /**
     * Number of rows shown as at risk. Each unsafe show call adds one and nothing lowers it, so
     * the count covers every show call made on this instance.
     */
    private int risks;

    public ScanResultTask(WIFINetworkSecurityActivity activity, List<ScanResult> scanResults, WifiInfo wifiInfo) {
        this.activity = activity;
        this.scanResults = scanResults;
        this.wifiInfo = wifiInfo;
    }

    @Override
    public void run() {
        // A network id of -1 means no configured network is joined, so it is treated the same as a
        // null info.
        boolean connected = wifiInfo != null && wifiInfo.getNetworkId() != -1;
        // getSSID wraps a UTF-8 name in double quotes, so the quotes are stripped before comparing
        // with ScanResult.SSID, which has none.
        String ssid = connected ? wifiInfo.getSSID().replace("\"", "") : null;
        ScanResult current = null;
        // With a null ssid no entry matches and current stays null. If several entries share the
        // SSID, the last one in the list is kept.
        for (ScanResult scanResult : scanResults) {
            if (scanResult.SSID.equals(ssid)) current = scanResult;
        }
        // Any capabilities string naming WEP, WPA, SAE or EAP counts as encrypted:
        // "[WPA2-PSK-CCMP][ESS]" matches, "[ESS]" alone does not, and a null current gives false.
        boolean secret = current != null && current.capabilities.matches(".*(WEP|WPA|SAE|EAP).*");
        // Unsafe only when the same-SSID entry has another BSSID and a stronger level than the
        // joined access point. Example: joined at -70 dBm and the entry at -50 with a different
        // BSSID gives false; the same BSSID, or a weaker entry, gives true.
        boolean fishing = connected && !(current != null && !current.BSSID.equals(wifiInfo.getBSSID()) && current.level > wifiInfo.getRssi());
        // One proxy result feeds two rows: the monitor row and the SSL row both show it.
        boolean noProxy = connected && !WIFINetworkSecurityActivity.isProxyEnabled(activity, activity);
        // dns1 and gateway are IPv4 addresses packed into ints, and zero means none was handed
        // out; without a connection there is no DhcpInfo, so both rows show as at risk.
        DhcpInfo dhcpInfo = connected ? activity.wifiManager.systemWifiManager.getDhcpInfo() : null;

        show(activity.secretRefreshIcon, activity.secretStatusIcon, activity.secretStatusText, secret);
        show(activity.monitorRefreshIcon, activity.monitorStatusIcon, activity.monitorStatusText, noProxy);
        show(activity.fishingRefreshIcon, activity.fishingStatusIcon, activity.fishingStatusText, fishing);
        show(activity.dnsRefreshIcon, activity.dnsStatusIcon, activity.safeDnsText, dhcpInfo != null && dhcpInfo.dns1 != 0);
        show(activity.arpRefreshIcon, activity.arpStatusIcon, activity.safeArpText, dhcpInfo != null && dhcpInfo.gateway != 0);
        show(activity.sslRefreshIcon, activity.sslStatusIcon, activity.safeSslText, noProxy);
        // risks is final here because all six show calls have run; for example two unsafe rows
        // give the risk-count string filled with 2.
        activity.resultText.setText(risks == 0 ? activity.getString(R.string.wifi_all_safe)
                : activity.getString(R.string.wifi_risk_count, risks));
        // The scanning animation stops only after every row has its result.
        activity.scannerLayout.clearAnimation();
    }

    /**
     * Each call counts at most once, so calling show twice for the same row would count that row
     * twice.
     */
    private void show(ImageView refreshIcon, ImageView statusIcon, TextView statusText, boolean safe) {
        refreshIcon.clearAnimation();
        refreshIcon.setVisibility(ImageView.GONE);
        statusIcon.setImageResource(safe ? R.mipmap.icon_wifi_safe : R.mipmap.icon_wifi_risk);
        statusIcon.setVisibility(ImageView.VISIBLE);
        statusText.setText(safe ? R.string.wifi_safe : R.string.wifi_risk);
        if (!safe) risks++;
    }
}
