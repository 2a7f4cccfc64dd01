// Stand-in for the maker's settings view (its library is not served): shows what it is given.
package com.raldator.settings.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class SettingsView extends LinearLayout {
    public final ImageView iconView;
    public final TextView textView;

    public SettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        iconView = new ImageView(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(iconView);
        addView(textView);
    }

    public void init(String appKey, int icon, int color, String text, String version) {
        iconView.setImageResource(icon);
        setBackgroundColor(ContextCompat.getColor(getContext(), color));
        textView.setText(text + "\n" + version);
    }
}
