package com.ixdelin.lianlianujia.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

/** Builds the app's one progress notification (the download of an update) and clears it. */
public class NotificationUtils extends ContextWrapper {

    public static final String CHANNEL_ID = "lianlianujia";
    public static final int NOTIFICATION_ID = 1;

    private NotificationManager manager;
    private PendingIntent contentIntent;
    private RemoteViews content;
    private int flags;
    private boolean onlyAlertOnce;
    private String ticker;
    private int defaults;

    public NotificationUtils(Context context) {
        super(context);
    }

    public NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID,
                        NotificationManager.IMPORTANCE_LOW));
            }
        }
        return manager;
    }

    public NotificationUtils setContentIntent(PendingIntent intent) {
        this.contentIntent = intent;
        return this;
    }

    public NotificationUtils setContent(RemoteViews views) {
        this.content = views;
        return this;
    }

    public NotificationUtils setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public NotificationUtils setOnlyAlertOnce(boolean onlyAlertOnce) {
        this.onlyAlertOnce = onlyAlertOnce;
        return this;
    }

    public NotificationUtils setTicker(String ticker) {
        this.ticker = ticker;
        return this;
    }

    public NotificationUtils setDefaults(int defaults) {
        this.defaults = defaults;
        return this;
    }

    public Notification getNotification(String title, String text, int icon) {
        getManager();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(icon)
                .setOnlyAlertOnce(onlyAlertOnce)
                .setDefaults(defaults);
        if (contentIntent != null) builder.setContentIntent(contentIntent);
        if (content != null) builder.setContent(content);
        if (ticker != null) builder.setTicker(ticker);
        Notification notification = builder.build();
        notification.flags |= flags;
        return notification;
    }

    public void clearNotification() {
        getManager().cancel(NOTIFICATION_ID);
    }
}
