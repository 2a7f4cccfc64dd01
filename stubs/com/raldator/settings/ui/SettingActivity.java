// Stand-in for the maker's settings screen (its library is not served): a SettingsView with what
// it was started with.
package com.raldator.settings.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SettingActivity extends Activity {

    public static void startActivity(Activity activity, String appKey, int icon, int color, String text, String version) {
        activity.startActivity(new Intent(activity, SettingActivity.class)
                .putExtra("appKey", appKey).putExtra("icon", icon).putExtra("color", color)
                .putExtra("text", text).putExtra("version", version));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        SettingsView settingsView = new SettingsView(this, null);
        settingsView.init(intent.getStringExtra("appKey"), intent.getIntExtra("icon", 0),
                intent.getIntExtra("color", 0), intent.getStringExtra("text"), intent.getStringExtra("version"));
        setContentView(settingsView);
    }
}
