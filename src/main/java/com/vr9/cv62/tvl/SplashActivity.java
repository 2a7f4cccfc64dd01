package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.utils.CommonUtil;

/**
 * The launcher: notes how the app was opened, refreshes the config params, then opens
 * MainActivity.
 */
public class SplashActivity extends AppCompatActivity {
    /** Set on the intent of the reminder notification. */
    public static final String EXTRA_FROM_NOTIFY = "fromNotify";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.appNotifyType = getIntent().getBooleanExtra(EXTRA_FROM_NOTIFY, false) ? 1 : 0;
        CommonUtil.initDaHangHaiParams(b -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
    }
}
