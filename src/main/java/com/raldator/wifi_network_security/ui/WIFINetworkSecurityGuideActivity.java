/*
 * Hosts the guide view as a full screen. The static startActivity stores the permission callback
 * in a static field and sends the security key as the "security" extra; initBaseView then hands
 * both to the guide view and makes its close icon visible.
 */
package com.raldator.wifi_network_security.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.raldator.wifi_network_security.ui.util.PermissionApply;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

public class WIFINetworkSecurityGuideActivity extends BFYBaseActivity {
    /**
     * Shared by all instances and overwritten by each startActivity call, so it holds the callback
     * from the most recent launch.
     */
    public static PermissionApply permissionApply;
    public WIFINetworkSecurityGuideView guideView;

    public static void startActivity(Context context, String key, PermissionApply permissionApply) {
        WIFINetworkSecurityGuideActivity.permissionApply = permissionApply;
        Intent intent = new Intent(context, WIFINetworkSecurityGuideActivity.class);
        intent.putExtra("security",key);
        context.startActivity(intent);

    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_wifi_network_security_guide;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        setBarForWhite();
        setSwipeBackEnable(false);
        guideView = findViewById(R.id.wifi_pig);
        guideView.init(getIntent().getStringExtra("security"), permissionApply);
        if (guideView.closeIcon!=null)guideView.closeIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void onPrepareCreate() {

    }

}
