/*
 * Builds two overlay dialogs with AnyLayer: one sends the user to notification settings, the other
 * offers an app update. The update dialog's boolean picks a forced form, which cannot be closed,
 * or an optional form, which can be dismissed.
 */
package com.vr9.cv62.tvl.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;

import per.goweii.anylayer.AnyLayer;

public class DialogUtils {
    /**
     * The back key does not close this dialog. The confirm button runs CommonUtil.toSetting, which
     * also sets "banAd", and then dismisses. The close icon only dismisses.
     */
    public static void showNotification(Activity activity) {
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_jupsh_layout)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(activity, R.color.cl_90000))
                .onClick(R.id.btn_update, (layer, v) -> {
                    CommonUtil.toSetting(activity);
                    layer.dismiss();
                })
                .onClick(R.id.iv_data_error_close, (layer, v) -> {
                    layer.dismiss();
                })
                .show();
    }

    /**
     * When type is true, the close icon is hidden, tapping outside or pressing back does nothing,
     * and the update button leaves the dialog open. When false, the close icon shows, tapping
     * outside dismisses, and the update button dismisses as it starts the update.
     */
    public static void showUpdateDialog(BaseActivity activity, boolean type) {
        if (type) {
            AnyLayer.with(activity)
                    .contentView(R.layout.dialog_update)
                    .cancelableOnTouchOutside(false)
                    .cancelableOnClickKeyBack(false)
                    .backgroundColorInt(activity.getResources().getColor(R.color.dialog_bg))
                    .gravity(Gravity.CENTER)
                    .bindData(layer -> {
                        ImageView iv_data_error_close = layer.getView(R.id.iv_data_error_close);
                        iv_data_error_close.setVisibility(type ? View.GONE : View.VISIBLE);
                    })
                    .onClick((layer, v) -> BFYMethod.updateApk(activity), R.id.btn_update)
                    .onClick((layer, v) -> layer.dismiss(), R.id.iv_data_error_close)
                    .show();
        } else {
            AnyLayer.with(activity)
                    .contentView(R.layout.dialog_update)
                    .cancelableOnTouchOutside(true)
                    .cancelableOnClickKeyBack(false)
                    .backgroundColorInt(activity.getResources().getColor(R.color.dialog_bg))
                    .gravity(Gravity.CENTER)
                    .bindData(layer -> {
                        ImageView iv_data_error_close = layer.getView(R.id.iv_data_error_close);
                        iv_data_error_close.setVisibility(type ? View.GONE : View.VISIBLE);
                    })
                    .onClickToDismiss((layer, v) -> BFYMethod.updateApk(activity), R.id.btn_update)
                    .onClick((layer, v) -> layer.dismiss(), R.id.iv_data_error_close)
                    .show();
        }

    }


}
