/*
 * Posts a high-priority, call-category notification on channel "1004", and on Android 8.0 (API 26)
 * and later creates that channel. The two static methods share only that channel id string. On API
 * 26+ getNotifyChannel has to run before noitfiyCard, or the notification has no channel to post
 * to.
 */
package com.pritevo.anycam.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.pritevo.anycam.R;

import java.util.Date;

public class CardNotification {
    public static void noitfiyCard(Context mContext, Date date, int level, int id) {
        Notification notification = new NotificationCompat.Builder(mContext, "1004")
                .setSmallIcon(R.drawable.icon_notification_neye3c)
                .setContentTitle(mContext.getResources().getString(R.string.soft_name))
                .setContentText("HelloWord")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .build();
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 1004 means each call replaces the notification posted earlier instead of
        // adding a second one.
        notificationManager.notify(1004, notification);
    }

    public static String getNotifyChannel(Context mContext) {
        String channelid = null;
        // Notification channels exist only from API 26, so on older versions nothing is created
        // and null is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("1004",
                    "流量提醒",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(false);
            channel.setShowBadge(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            // The returned id matches the literal that noitfiyCard passes to the builder.
            channelid = "1004";
        }
        return channelid;
    }
}
