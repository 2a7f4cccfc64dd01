/*
 * Runs the Wi‑Fi security check screen. On creation it binds the six check rows, spins a refresh
 * icon on each and starts a sweeping scanner animation. It then reads the current connection and
 * nearby scan results through the shared Wi‑Fi manager wrapper. Scan results are reduced to one
 * entry per non-empty SSID, keeping the strongest signal, and passed with the connection info to a
 * ScanResultTask posted one second later. The checking, allowScan and allowRefresh flags are
 * public state written through the static setters, and both back controls finish the activity.
 */
package com.raldator.wifi_network_security.ui;

import android.content.Context;
import android.net.Proxy;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.wifi_network_security.ui.util.WIFINetworkSecurityWiFiManager;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WIFINetworkSecurityActivity extends BFYBaseActivity {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Refers to the process-wide wrapper singleton assigned in initBaseView; its systemWifiManager
     * field supplies the connection and scan reads.
     */
    public WIFINetworkSecurityWiFiManager wifiManager;

    public Animation scanAnimation;

    public TextView safeArpText;
    public TextView safeSslText;
    public TextView resultText;
    public TextView backText;
    public ImageView backImage;
    public ImageView sslRefreshIcon;
    public ImageView arpRefreshIcon;
    public ImageView dnsRefreshIcon;
    public ImageView fishingRefreshIcon;
    public ImageView monitorRefreshIcon;
    public ImageView secretRefreshIcon;
    public ImageView sslStatusIcon;
    public ImageView arpStatusIcon;
    public ImageView dnsStatusIcon;
    public ImageView fishingStatusIcon;
    public ImageView monitorStatusIcon;
    public ImageView secretStatusIcon;
    public TextView safeDnsText;
    public TextView fishingStatusText;
    public TextView monitorStatusText;
    public TextView secretStatusText;
    public ConstraintLayout scannerContainer;
    public RelativeLayout scannerLayout;
    public LinearLayout fishingItem;
    public LinearLayout monitorItem;
    public LinearLayout secretItem;
    public LinearLayout sslItem;
    public LinearLayout arpItem;
    public LinearLayout dnsItem;

    /**
     * These default to false, true and true, and the static setters below let other classes change
     * them given this activity.
     */
    public boolean checking = false;
    public boolean allowScan = true;
    public boolean allowRefresh = true;

    @Override
    public int getBaseLayout() {
        return R.layout.activity_wifi_network_security;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        ScreenUtil.adaptScreen(this, findViewById(R.id.iv_screen));
        setSwipeBackEnable(false);
        scannerLayout = findViewById(R.id.rtl_scanner);
        scannerContainer = findViewById(R.id.csl_scanner);
        backImage = findViewById(R.id.iv_back);
        backText = findViewById(R.id.tv_back);
        resultText = findViewById(R.id.tv_result);
        fishingItem = findViewById(R.id.ll_safe_fishing);
        monitorItem = findViewById(R.id.ll_safe_monitor);
        secretItem = findViewById(R.id.ll_secret_item);
        sslItem = findViewById(R.id.ll_safe_ssl);
        arpItem = findViewById(R.id.ll_safe_arp);
        dnsItem = findViewById(R.id.ll_dns_item);
        secretRefreshIcon = findViewById(R.id.iv_secret_refresh);
        monitorRefreshIcon = findViewById(R.id.iv_monitor_refresh);
        fishingRefreshIcon = findViewById(R.id.iv_fishing_refresh);
        dnsRefreshIcon = findViewById(R.id.iv_dns_refresh);
        arpRefreshIcon = findViewById(R.id.iv_arp_refresh);
        sslRefreshIcon = findViewById(R.id.iv_ssl_refresh);
        secretStatusIcon = findViewById(R.id.iv_safe_secret);
        monitorStatusIcon = findViewById(R.id.iv_safe_monitor);
        fishingStatusIcon = findViewById(R.id.iv_safe_fishing);
        dnsStatusIcon = findViewById(R.id.iv_safe_dns);
        arpStatusIcon = findViewById(R.id.iv_safe_arp);
        sslStatusIcon = findViewById(R.id.iv_safe_ssl);
        secretStatusText = findViewById(R.id.tv_safe_secret);
        monitorStatusText = findViewById(R.id.tv_safe_monitor);
        fishingStatusText = findViewById(R.id.tv_safe_fishing);
        safeSslText = findViewById(R.id.tv_safe_ssl);
        safeArpText = findViewById(R.id.tv_safe_arp);
        safeDnsText = findViewById(R.id.tv_safe_dns);

        // Double-checked lazy creation of the shared wrapper, built from the application context
        // so it does not keep a reference to this activity; the lock stops two threads from each
        // creating one.
        if (WIFINetworkSecurityWiFiManager.instance == null) {
            synchronized (WIFINetworkSecurityWiFiManager.class) {
                if (WIFINetworkSecurityWiFiManager.instance == null) {
                    WIFINetworkSecurityWiFiManager.instance = new WIFINetworkSecurityWiFiManager(getApplicationContext());
                }
            }
        }
        wifiManager = WIFINetworkSecurityWiFiManager.instance;

        // Each call loads its own animation instance from the same resource, so the six icons spin
        // independently.
        rotateIcon(secretRefreshIcon);
        rotateIcon(monitorRefreshIcon);
        rotateIcon(fishingRefreshIcon);
        rotateIcon(dnsRefreshIcon);
        rotateIcon(arpRefreshIcon);
        rotateIcon(sslRefreshIcon);

        // Moves the scanner layout vertically from offset 0 to 80% of the parent's height over
        // 1500 ms, then reverses, repeating forever at constant speed because of the linear
        // interpolator.
        scanAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.8f);
        scanAnimation.setRepeatMode(Animation.REVERSE);
        scanAnimation.setRepeatCount(Animation.INFINITE);
        scanAnimation.setInterpolator(new LinearInterpolator());
        scanAnimation.setDuration(1500);
        if (scannerLayout != null) {
            scannerLayout.startAnimation(scanAnimation);
        }
        //连接wifi
        WifiManager systemWifiManager = wifiManager.systemWifiManager;
        // Both reads fall back to null when the wrapper holds no system WifiManager.
        final WifiInfo currentWiFi = systemWifiManager != null ? systemWifiManager.getConnectionInfo() : null;
        //附近wifi
        final List<ScanResult> wifis = systemWifiManager != null ? systemWifiManager.getScanResults() : null;
        //去重
        HashMap<String, ScanResult> scanResultHashMap = new HashMap<>();
        // Keeps one result per SSID and skips empty names. When an SSID repeats, the newer entry
        // replaces the stored one only if its level on a 0–99 scale is strictly higher. For
        // example, an old level of -80 dBm loses to -60 dBm, while equal levels keep the first one
        // seen.
        for (ScanResult scanResult : wifis) {
            final String ssid = scanResult.SSID;
            if (TextUtils.isEmpty(ssid)) {
                continue;
            }
            final ScanResult old = scanResultHashMap.get(ssid);
            if (old == null) {
                scanResultHashMap.put(ssid, scanResult);
            } else if (WifiManager.calculateSignalLevel(old.level, 100) < WifiManager.calculateSignalLevel(scanResult.level, 100)) {
                scanResultHashMap.put(ssid, scanResult);
            }
        }
        // The order of this list follows HashMap iteration, so it is neither the scan order nor
        // sorted by signal.
        List<ScanResult> resultList = new ArrayList<>();
        for (Map.Entry<String, ScanResult> entry : scanResultHashMap.entrySet()) {
            resultList.add(entry.getValue());
        }
        // The no-argument Handler uses the looper of the creating thread, so the task runs there
        // 1000 ms later with the deduplicated list and the connection info captured above.
        new Handler().postDelayed(new ScanResultTask(this, resultList, currentWiFi), 1000);
        backImage.setOnClickListener(this::onBackIconClick);
        backText.setOnClickListener(this::onBackTextClick);
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void onBackTextClick(View view) {
        finish();
    }

    private void onBackIconClick(View view) {
        finish();
    }

    /**
     * Loads a fresh rotate animation on each call and forces a linear interpolator, overriding any
     * interpolator set in the resource, so the spin has no easing.
     */
    public final void rotateIcon(ImageView imageView) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.wifi_network_security_checking_rotate);
        animation.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(animation);
    }

    /**
     * Returns true only when both a non-empty host and a port other than -1 are found. From API 14
     * it reads the http.proxyHost and http.proxyPort system properties and treats a missing port
     * as -1; older releases ask android.net.Proxy using the given context. Example: a host with no
     * port gives -1, so the result is false.
     */
    public static boolean isProxyEnabled(WIFINetworkSecurityActivity activity, Context context) {
        activity.getClass();
        int sdk = Build.VERSION.SDK_INT;
        String proxyHost;
        int proxyPort;
        if (sdk >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            proxyHost = System.getProperty("http.proxyHost");
            String port = System.getProperty("http.proxyPort");
            proxyPort = Integer.parseInt(port != null ? port : "-1");
        } else {
            proxyHost = Proxy.getHost(context);
            proxyPort = Proxy.getPort(context);
        }
        return !(TextUtils.isEmpty(proxyHost) || proxyPort == -1);
    }

    /**
     * Like the two setters below, writes the flag on the given activity and returns the same value
     * so the caller can use the assignment inline.
     */
    public static boolean setChecking(WIFINetworkSecurityActivity activity, boolean checking) {
        activity.checking = checking;
        return checking;
    }

    public static boolean setAllowScan(WIFINetworkSecurityActivity activity, boolean allowScan) {
        activity.allowScan = allowScan;
        return allowScan;
    }

    public static boolean setAllowRefresh(WIFINetworkSecurityActivity activity, boolean allowRefresh) {
        activity.allowRefresh = allowRefresh;
        return allowRefresh;
    }
}
