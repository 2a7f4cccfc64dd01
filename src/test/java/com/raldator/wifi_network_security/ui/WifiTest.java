/*
 * Robolectric tests for the Wi-Fi security scanner reached from MainActivity's home tab, using a
 * shadow WifiManager whose connection, scan results and DHCP data each test sets. connect fakes a
 * joined network, and clickSeeDetail walks from a fresh MainActivity to the see-detail button.
 * check follows that on to WIFINetworkSecurityActivity and reads back its seven result texts.
 * setUp and clearProxy reset static and JVM-wide state that would otherwise carry between tests:
 * the scanner's manager instance, the click time, Wi-Fi on, and the proxy system properties.
 */
package com.raldator.wifi_network_security.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.raldator.wifi_network_security.ui.util.WIFINetworkSecurityWiFiManager;
import com.vr9.cv62.tvl.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WifiTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final WifiManager wifiManager = app.getSystemService(WifiManager.class);

    @Before
    public void setUp() {
        // Clearing the static instance means no manager built in an earlier test is reused against
        // this test's shadow WifiManager.
        WIFINetworkSecurityWiFiManager.instance = null;
        // Zeroing the last click time keeps a click from an earlier test from bearing on the first
        // click here.
        ScreenUtil.lastClickTime = 0;
        wifiManager.setWifiEnabled(true);
    }

    @After
    public void clearProxy() {
        // System properties are global to the JVM; without clearing them, a proxy set in one test
        // would leak into the next.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    /** Connects to "Home" with the given capabilities, behind a DHCP server with gateway and DNS. */
    private void connect(String capabilities) {
        // The connection info and the single scan result share SSID and BSSID, so both describe
        // the same access point, whose security type is carried in the capabilities string.
        shadowOf(wifiManager).setConnectionInfo(new WifiInfo.Builder().setSsid("Home".getBytes())
                .setBssid("02:00:00:00:00:01").setNetworkId(1).setRssi(-50).build());
        ScanResult home = new ScanResult();
        home.SSID = "Home";
        home.BSSID = "02:00:00:00:00:01";
        home.capabilities = capabilities;
        home.level = -50;
        shadowOf(wifiManager).setScanResults(Collections.singletonList(home));
        DhcpInfo dhcpInfo = new DhcpInfo();
        // Gateway and first DNS server are set to the same nonzero address.
        dhcpInfo.gateway = 0x0101A8C0;
        dhcpInfo.dns1 = 0x0101A8C0;
        shadowOf(wifiManager).setDhcpInfo(dhcpInfo);
    }

    private MainActivity clickSeeDetail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1);
        main.findViewById(R.id.rl_main_home).performClick();
        idle(1);
        // The error panel must be showing on the home tab before the see-detail button is clicked;
        // otherwise the test fails here.
        assertEquals(View.VISIBLE, main.findViewById(R.id.csl_error).getVisibility());
        main.findViewById(R.id.tv_to_see_detail).performClick();
        return main;
    }

    /** Opens the scanner from the Wi-Fi tab and returns the six statuses and the summary. */
    private String check() {
        // Because fine location is granted up front, the click goes straight to starting the
        // scanner instead of asking for the permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        clickSeeDetail();
        Intent scanner = shadowOf(app).getNextStartedActivity();
        WIFINetworkSecurityActivity activity = Robolectric.buildActivity(WIFINetworkSecurityActivity.class, scanner).setup().get();
        // Two seconds of looper time let the scanner's posted work finish before its texts are
        // read.
        idle(2);
        StringBuilder result = new StringBuilder();
        // Order of the returned words: secret, monitor, fishing, DNS, ARP and SSL statuses, then
        // the summary line.
        for (TextView text : new TextView[]{activity.secretStatusText, activity.monitorStatusText, activity.fishingStatusText,
                activity.safeDnsText, activity.safeArpText, activity.safeSslText, activity.resultText}) {
            result.append(text.getText()).append(' ');
        }
        assertEquals(View.GONE, activity.sslRefreshIcon.getVisibility());
        activity.backImage.performClick();
        assertTrue(activity.isFinishing());
        return result.toString().trim();
    }

    @Test
    public void sixChecksOfTheConnection() {
        // An encrypted network with no proxy should read 安全 (safe) for all six checks, with a
        // summary saying the network is safe.
        connect("[WPA2-PSK-CCMP][ESS]");
        assertEquals("安全 安全 安全 安全 安全 安全 检测完成，当前网络安全", check());

        // The second pass replaces the scan result with an open network and sets a proxy; the
        // secret, monitor and SSL statuses are then expected as 有风险 (at risk), with a summary
        // counting 3 risks.
        connect("[ESS]");
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", "8080");
        assertEquals("有风险 有风险 安全 安全 安全 有风险 检测完成，发现3项风险", check());
    }

    @Test
    public void noConnectionIsAllAtRisk() {
        // With no scan results and no connection info set, every check is expected at risk; Wi-Fi
        // is still on from setUp, so the scanner does open.
        shadowOf(wifiManager).setScanResults(Collections.emptyList());
        assertEquals("有风险 有风险 有风险 有风险 有风险 有风险 检测完成，发现6项风险", check());
    }

    @Test
    public void wifiOffShowsToastAndNoScanner() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With Wi-Fi off, the see-detail click should show a toast asking to connect to Wi-Fi and
        // start nothing.
        wifiManager.setWifiEnabled(false);
        clickSeeDetail();
        // Draining the main looper lets the posted toast appear before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("请连接WIFI！", ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void locationPermissionAskedThroughApplyThenScannerOpens() {
        MainActivity main = clickSeeDetail();
        // With no permission granted, the click requests ACCESS_FINE_LOCATION through the
        // activity's own permission request, which the shadow records.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // Grant codes of 0 are PERMISSION_GRANTED, after which the handler must start the scanner.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WIFINetworkSecurityActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void locationPermissionDeniedShowsToast() {
        MainActivity main = clickSeeDetail();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Codes of -1 are PERMISSION_DENIED. The expected toast points the user to the app's
        // permission settings, and the next recorded start is a permission-request intent, not the
        // scanner.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, -1});
        assertEquals("请到设置-应用-权限管理中开启定位权限", ShadowToast.getTextOfLatestToast());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void guideScreenClosesWithItsIcon() {
        // Even with null as the third argument, the guide screen must show its close icon, and
        // clicking it finishes the screen.
        WIFINetworkSecurityGuideActivity.startActivity(Robolectric.setupActivity(MainActivity.class), "key", null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        WIFINetworkSecurityGuideActivity guide = Robolectric.buildActivity(WIFINetworkSecurityGuideActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, guide.guideView.closeIcon.getVisibility());
        guide.guideView.closeIcon.performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void proxyNeedsHostAndPort() {
        // The activity is only constructed, not set up, since isProxyEnabled is static.
        WIFINetworkSecurityActivity activity = Robolectric.buildActivity(WIFINetworkSecurityActivity.class).get();
        // Cases run in order: no properties, host only, empty host with a port, then both; only
        // the last counts as a proxy.
        assertFalse(WIFINetworkSecurityActivity.isProxyEnabled(activity, app));
        System.setProperty("http.proxyHost", "localhost");
        assertFalse(WIFINetworkSecurityActivity.isProxyEnabled(activity, app));
        System.setProperty("http.proxyHost", "");
        System.setProperty("http.proxyPort", "8080");
        assertFalse(WIFINetworkSecurityActivity.isProxyEnabled(activity, app));
        System.setProperty("http.proxyHost", "localhost");
        assertTrue(WIFINetworkSecurityActivity.isProxyEnabled(activity, app));
    }
}
