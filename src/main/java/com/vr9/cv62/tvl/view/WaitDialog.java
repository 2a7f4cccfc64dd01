/*
 * Lays out the dialog in code: a horizontal LinearLayout holding a default ProgressBar and then
 * the text, which stays reachable through the public textView.
 */
package com.vr9.cv62.tvl.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with a line of text, shown while the app works.
 */
public class WaitDialog extends Dialog {
    public final TextView textView;

    public WaitDialog(Context context, String text) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        layout.addView(new ProgressBar(context));
        textView = new TextView(context);
        textView.setText(text);
        layout.addView(textView);
        setContentView(layout);
        // Back presses and outside taps do not dismiss it, so the caller must call dismiss.
        setCancelable(false);
    }
}
