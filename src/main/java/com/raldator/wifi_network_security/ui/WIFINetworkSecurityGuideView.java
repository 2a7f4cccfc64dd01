/*
 * Inflates the guide card and wires its two actions: the close icon finishes the hosting activity,
 * and the detail text leads to the Wi‑Fi security screen after a debounce and a one-time location
 * permission request. init stores the permission callback in a static field and shows the error
 * layout when SecurityVerify rejects the package name for the given key. The hosting context must
 * be an Activity, and must be a BFYBaseActivity for the permission request.
 */
package com.raldator.wifi_network_security.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.raldator.security.SecurityVerify;
import com.raldator.wifi_network_security.ui.util.PermissionApply;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;

public class WIFINetworkSecurityGuideView extends ConstraintLayout {
    public static PermissionApply permissionApply;
    public ConstraintLayout errorLayout;
    public Context context;
    public ImageView closeIcon;
    public ImageView screenImage;
    public TextView seeDetailText;
    /**
     * Only the first entry, fine location, is checked before launching, but both entries are
     * passed to the permission request.
     */
    public static final String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    public WIFINetworkSecurityGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_wifi_network_security_guide, this);
        closeIcon = findViewById(R.id.iv_close);
        screenImage = findViewById(R.id.iv_screen);
        seeDetailText = findViewById(R.id.tv_to_see_detail);
        errorLayout = findViewById(R.id.csl_error);
        closeIcon.setOnClickListener(v -> {
            ((Activity) context).finish();
        });
        ScreenUtil.adaptScreen((Activity) context, screenImage);

        seeDetailText.setOnClickListener(v -> onDetailClick(context, v));
    }

    public void init(String key,PermissionApply permissionApply){
        WIFINetworkSecurityGuideView.permissionApply=permissionApply;
        errorLayout.setVisibility(SecurityVerify.securityPackageName(context.getPackageName(),key)?View.GONE:View.VISIBLE);
    }

    private void onDetailClick(Context context, View view) {
        // ignore clicks within 500 ms of the previous one
        boolean fastClick;
        // The last-click time is a field on ScreenUtil, so this 500 ms window is shared with every
        // other caller of that field, and the lock makes the read and update happen together.
        synchronized (ScreenUtil.class) {
            long currentTimeMillis = System.currentTimeMillis();
            if (Math.abs(currentTimeMillis - ScreenUtil.lastClickTime) < 500L) {
                fastClick = true;
            } else {
                ScreenUtil.lastClickTime = currentTimeMillis;
                fastClick = false;
            }
        }
        if (fastClick) {
            return;
        }

        // Without fine location, the first click sets a stored flag and requests permission with
        // launchScanner as the callback. Every later click launches directly, whether or not
        // permission was granted. If no callback was supplied, the first click only sets the flag.
        if (ContextCompat.checkSelfPermission(context, locationPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
            String key = "wifi_network_security_location_first";
            if (!PreferenceUtil.getBoolean(key, false)) {
                PreferenceUtil.put(key, true);
                if (permissionApply!=null) {
                    permissionApply.onApply((BFYBaseActivity) context, "wifi_network_security_location", "定位权限:获取WIFI详细信息！", locationPermissions, this::launchScanner);

                }
            } else {

                launchScanner();
            }
        } else {
            launchScanner();
        }
    }

    /**
     * Opens the scanner only when Wi‑Fi is switched on, which does not require an active
     * connection; otherwise it shows a short toast asking the user to connect.
     */
    public final void launchScanner() {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.isWifiEnabled()) {
            context.startActivity(new Intent(context, WIFINetworkSecurityActivity.class));
        } else {
            ToastUtils.showShort("请连接WIFI！");
        }
    }
}
