/*
 * Shows notifications for an app update download: a plain one, a progress bar, a done notification
 * that installs the APK, and an error notification that opens SplashActivity. Each method starts
 * from the shared builderNotification base, which is ongoing and not auto-cancelling, and changes
 * what it needs. On Android O and later, afterO registers the silent low-importance channel
 * "com.torvalor.day.update" before notifying, and getNotificationChannelId gives the builder the
 * same id. All of them post under notifyId, so each new notification replaces the one shown before
 * it.
 */
package com.torvalor.day.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.LogUtils;
import com.torvalor.day.activity.SplashActivity;

import java.io.File;

/**
 * 通知栏管理
 */
public final class UPDATENotificationUtils {

    /**
     * Because every notify and cancel here uses this id, the done or error notification takes the
     * place of the progress bar.
     */
    private static final int notifyId = 2222;
    /**
     * Holds the builder from the most recent progress update, and only showProgressNotification
     * writes it.
     */
    private static NotificationCompat.Builder builder;
    private static final int doneNotifyId = 3333;

    /**
     * 创建一个通知
     */
    private static NotificationCompat.Builder builderNotification(Context context, int icon, String title, String content) {
        // Channels don't exist before Android O, so an empty id is passed there; from O on, the id
        // matches the channel that afterO registers.
        String currentNotificationChannelId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? getNotificationChannelId() : "";
        // The base notification is ongoing and not auto-cancelling, so the user can't swipe it
        // away; showErrorNotification reverses both settings.
        return new NotificationCompat.Builder(context, currentNotificationChannelId)
            .setSmallIcon(icon)
            .setContentTitle(title)
            .setWhen(System.currentTimeMillis())
            .setContentText(content)
            .setOnlyAlertOnce(true)
            .setAutoCancel(false)
            .setOngoing(true);
    }

    /**
     * 显示通知
     */
    public static void showNotification(Context context, int icon, String title, String content) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            afterO(notificationManager);
        }
        // On Android O and later the sound comes from the channel, which afterO makes silent, so
        // DEFAULT_SOUND applies only on older releases.
        notificationManager.notify(notifyId, builderNotification(context, icon, title, content)
            .setDefaults(NotificationCompat.DEFAULT_SOUND)
            .build());
    }

    /**
     * 展示进度条通知
     * -1 为不确定的进度条
     *
     */
    public static void showProgressNotification(Context context, int icon, String title, String content, int max, int progress) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            afterO(notificationManager);
        }

        builder = builderNotification(context, icon, title, content)
            .setOnlyAlertOnce(true)
            .setProgress(max, progress, max == -1);

        if (null != notificationManager) {
            notificationManager.notify(notifyId, builder.build());
        }
    }

    /**
     * 下载完成
     */
    public static void showDoneNotification(Context context, int icon, String title, String content) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Removes the ongoing progress notification first, so it is gone even when no APK is found
        // below.
        notificationManager.cancel(notifyId);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        File apkFile = JCPBFileUtils.getApkFromDisk();
        // If no APK is found, nothing new is posted and only the log line runs.
        if (null != apkFile) {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName(), apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apkFile);
            }

            intent.setDataAndType(uri,
                "application/vnd.android.package-archive");
            // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with request code 0, so a tap
            // carries this install intent.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
            Notification notification = builderNotification(context, icon, title, content)
                .setContentIntent(contentIntent)
                .build();
            // Auto-cancel is set on the built notification so that a tap dismisses it after
            // launching the installer.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(notifyId, notification);
        }

        LogUtils.e("下载完成-通知点击安装");
    }

    /**
     * 错误通知
     */
    public static void showErrorNotification(Context context, int icon, String title, String content) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            afterO(notificationManager);
        }
        // FLAG_UPDATE_CURRENT reuses the PendingIntent with request code 0 and updates its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, SplashActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);

        // Overrides the ongoing base so the user can dismiss the error or tap it away.
        notificationManager.notify(notifyId, builderNotification(context, icon, title, content)
            .setAutoCancel(true)
            .setOngoing(false)
            .setContentIntent(pendingIntent)
            .setDefaults(Notification.DEFAULT_SOUND)
            .build());
    }

    /**
     * 取消通知
     */
    public static void cancelNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (null != notificationManager) {
            notificationManager.cancel(notifyId);
        }
    }

    /**
     * 检查通知权限是否打开
     */
    public static boolean notificationEnable(Context context) {
        // NotificationManagerCompat also answers on releases older than the platform check.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void afterO(NotificationManager nm) {
        // Creating a channel whose id already exists keeps the single existing channel, so calling
        // this before each notify leaves one channel in place.
        NotificationChannel channel = new NotificationChannel("com.torvalor.day.update", "更新", NotificationManager.IMPORTANCE_LOW);
        channel.setShowBadge(true);

        // 通知静音
        channel.setSound(null, null);

        nm.createNotificationChannel(channel);
    }

    /**
     * 获取通知渠道ID
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static String getNotificationChannelId() {
        // Only the id is read, and this channel object is never registered, so its id has to stay
        // equal to the one afterO uses.
        NotificationChannel channel = new NotificationChannel("com.torvalor.day.update", "更新", NotificationManager.IMPORTANCE_LOW);
        channel.setShowBadge(true);

        // 通知静音
        channel.setSound(null, null);

        return channel.getId();
    }

}
