/*
 * Posts a high-importance notification on a single shared channel, creating that channel first on
 * Android O and later.
 */
package com.torvalor.day.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.torvalor.day.R;

/**
 * 推送消息通知栏提示（答题、审核结果）
 */
public class UmengNotify {

    private static final String CHANNEL_ID = "com.torvalor.day.push";
    /**
     * Incremented after each post, so every notification gets its own id and none replaces an
     * earlier one.
     */
    private static int notifyId = 1000;

    /**
     * 显示一条通知，点击打开 pendingIntent（可为null）
     */
    public static void show(Context context, String title, String text, PendingIntent pendingIntent) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息通知", NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon_logo)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setWhen(System.currentTimeMillis())
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setAutoCancel(true);
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }
        // The id is read and then bumped, so the first notification uses 1000.
        nm.notify(notifyId++, builder.build());
    }
}
