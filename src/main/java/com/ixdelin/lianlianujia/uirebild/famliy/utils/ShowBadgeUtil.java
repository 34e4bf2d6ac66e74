/*
 * Sets the launcher icon badge count, kept in the shared static Constants2.badgeCount. setBadge
 * picks a route by device brand: Huawei gets the count through its launcher's content provider,
 * Xiaomi through a notification carrying the count; for any other brand nothing happens and the
 * count is unchanged. clearBadge and addNumBadge instead apply the count through ShortcutBadger.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SystemUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import me.leolin.shortcutbadger.ShortcutBadger;

public class ShowBadgeUtil {
    /**
     * Class name sent with the package name to the Huawei badge provider to name the icon being
     * badged.
     */
    private static String START_CLASS = "com.ixdelin.lianlianujia.uirebild.StartActivity";

    public static void setBadge(Context context) {
        String brand = SystemUtil.getDeviceBrand();
        if (brand.equalsIgnoreCase("Huawei")) {
            setHwBadge(context);

        } else if (brand.equalsIgnoreCase("Xiaomi")) {
            setXiaoMiBadge(context);

        } else if (brand.equalsIgnoreCase("samsung")) {

        } else if (brand.equalsIgnoreCase("LG")) {

        } else if (brand.equalsIgnoreCase("LENOVO")) {

        } else if (brand.equalsIgnoreCase("OPPO")) {

        } else if (brand.equalsIgnoreCase("vivo")) {

        }
    }

    /**
     * 华为
     *
     * @param context
     */
    private static void setHwBadge(Context context) {
        try {
            // The count is raised before the provider call, so it stays raised even when the call
            // throws and the exception is swallowed below.
            Constants2.badgeCount++;
            Bundle bunlde = new Bundle();
            bunlde.putString("package", context.getPackageName());
            bunlde.putString("class", START_CLASS);
            bunlde.putInt("badgenumber", Constants2.badgeCount);
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, bunlde);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * 小米
     *
     * @param context
     */
    private static void setXiaoMiBadge(Context context) {
        Constants2.badgeCount++;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification.Builder(context).setContentTitle("您收到一条消息")
                .setContentText("设置桌面角标").setSmallIcon(R.mipmap.ic_launcher1).build();
        getMiBadge(notification, Constants2.badgeCount);
        // A fixed notification id of 1 means each call replaces the previous notification rather
        // than adding another.
        notificationManager.notify(1, notification);

    }

    /**
     * 小米代码
     *
     * @param notification
     * @param num
     */
    public static void getMiBadge(Notification notification, int num) {
        try {
            // Reaches a Xiaomi-specific extraNotification field by reflection; where the field is
            // missing, the exception is printed and the notification goes out without a count.
            Field field = notification.getClass().getDeclaredField("extraNotification");
            Object extraNotification = field.get(notification);
            Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
            method.invoke(extraNotification, num);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除桌面Badge
     *
     * @param context
     */
    public static void clearBadge(Context context) {
        LogUtil.e("角标", "清除角标");
        // Resets the shared counter so the next increment, here or in setBadge, starts from 1
        // again.
        Constants2.badgeCount = 0;
        ShortcutBadger.applyCount(context, Constants2.badgeCount);
    }

    //自定义通知 新增通知提示
    public static void addNumBadge(Context context) {
        LogUtil.e("角标", "新增角标");
        Constants2.badgeCount++;
        ShortcutBadger.applyCount(MyApp.getAppContext(), Constants2.badgeCount);
    }
}
