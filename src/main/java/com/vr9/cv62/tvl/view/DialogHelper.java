/*
 * Wraps the WaitDialog constructor; the dialog is built but not shown.
 */
package com.vr9.cv62.tvl.view;

import android.app.Activity;

public class DialogHelper {
    public static WaitDialog getWaitDialog(Activity activity, String text) {
        return new WaitDialog(activity, text);
    }
}
