/*
 * Shows a Wi-Fi security guide view and gives it a way to ask for permissions. When the view needs
 * a permission, it calls onApply, which passes the request to NotifyUtil.permissionRequest. A
 * grant lets the view continue through its callback, and a refusal only shows a toast.
 */
package com.vr9.cv62.tvl.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.raldator.wifi_network_security.ui.WIFINetworkSecurityGuideView;
import com.raldator.wifi_network_security.ui.util.PermissionApply;
import com.raldator.wifi_network_security.ui.util.PermissionCallback;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.NotifyUtil;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.wifi_pig)
    WIFINetworkSecurityGuideView wifi_pig;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void finishCreateView(Bundle state) {
        wifi_pig.init("YOUR_APP_ID", new PermissionApply() {
            @Override
            public void onApply(BFYBaseActivity activity , String title , String content , String[] permissions , PermissionCallback permissionCallback) {
                NotifyUtil.permissionRequest(activity , title , 130 , content , permissions , new NotifyUtil.IHomePermissionCallback() {
                    @Override
                    public void onResult(boolean hasPermission) {
                        // On refusal, permissionCallback is not called at all. The toast's
                        // requireContext throws IllegalStateException if the fragment is no longer
                        // attached when the result comes back.
                        if (hasPermission) {
                            permissionCallback.onSuccess();
                        } else {
                            CommonUtil.showToast(requireContext() , "请到设置-应用-权限管理中开启定位权限");
                        }
                    }
                });
            }
        });
    }
}
