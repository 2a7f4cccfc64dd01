/*
 * Builds and posts the one reminder notification. On Android 8 and later the channel is created
 * first, which the system needs before anything posted on it can show; creating it again is
 * harmless. Every post uses the same id, so a new reminder replaces the one on screen instead of
 * adding another.
 */
package com.vr9.cv62.tvl.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.SplashActivity;

public class NotificationUtil {
    /**
     * The id passed to createNotificationChannel and to the builder; the two must match.
     */
    private static final String CHANNEL_ID = "remind";
    private static final int NOTIFY_ID = 1;

    /**
     * Posts the reminder; its tap opens the launcher as a notification entry.
     */
    public static void setNewNotifications(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    CHANNEL_ID, context.getString(R.string.notify_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // SplashActivity reads the extra to set appNotifyType to 1. NEW_TASK lets a context that
        // is not an activity start it, and CLEAR_TOP reuses an existing launcher instance in the
        // task.
        Intent intent = new Intent(context, SplashActivity.class)
                .putExtra(SplashActivity.EXTRA_FROM_NOTIFY, true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing pending intent with request code
        // 0; FLAG_IMMUTABLE is required from Android 12.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // setAutoCancel removes the notification once it is tapped.
        NotificationManagerCompat.from(context).notify(NOTIFY_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.notify_title))
                .setContentText(context.getString(R.string.notify_content))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }
}
