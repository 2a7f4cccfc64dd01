/*
 * Hosts a bare WebView as the whole screen and loads the address kept in the shared preferences
 * under myUrl.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;

/**
 * Shows the page that MainActivity.openUrl stored under "myUrl".
 */
public class UrlActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // The address is read once in onCreate, so a later change to the stored value shows only
        // when the screen is opened again.
        webView.loadUrl(PreferenceUtil.getString("myUrl", ""));
    }
}
