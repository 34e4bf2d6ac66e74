/*
 * Decides whether the screen has a notch by probing vendor hooks in a fixed order: a Xiaomi system
 * property, a Huawei utility class, an OPPO system feature and a vivo feature flag, with the first
 * true answer winning. Each probe reports false or 0 when its hook is absent, so on other devices
 * the checks fall through. When none answers, a status bar height of 80 pixels or more from
 * getBarHeight counts as notched.
 */
package com.ixdelin.lianlianujia.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ScreenAdapterUtils {

    /**
     * Flag passed to FtFeature.isFeatureSupport in hasNotchAtVivo.
     */
    private static final int VIVO_NOTCH = 0x00000020;//是否有凹槽
    private static final int VIVO_FILLET = 0x00000008;//是否有圆角

    /**
     * 判断是否为刘海屏
     *
     * @return 小米、华为、OPPO、vivo 任一判断为刘海屏，或状态栏高度不小于 80 像素时为 true
     */
    public static boolean hasNotchScreen(Activity activity) {
        //小米刘海屏判断
        if (getInt("ro.miui.notch", activity) == 1) {
            return true;
        }
        //华为刘海屏判断
        if (hasNotchAtHuawei(activity)) {
            return true;
        }
        //oppo刘海屏判断
        if (hasNotchAtOPPO(activity)) {
            return true;
        }
        //vivo刘海屏判断
        if (hasNotchAtVivo(activity)) {
            return true;
        }
        //以上都不是，那么根据状态栏高度判断
        return getBarHeight(activity) >= 80;
    }

    /**
     * 获取状态栏高度
     *
     * @return 状态栏高度
     */
    public static int getBarHeight(Activity activity) {
        // getIdentifier returns 0 when the platform resource cannot be found, which is why only
        // positive ids are read.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height;
        if (resourceId > 0) {
            // Pixels, not dp, so the 80 threshold depends on density: a 24dp bar is 72 px at
            // density 3.0 and fails, but 84 px at 3.5 and passes.
            height = activity.getResources().getDimensionPixelSize(resourceId);
        } else {
            height = 0;
        }
        return height;
    }

    /**
     * 判断是否是小米手机
     */
    private static boolean isXiaomi() {
        // Exact, case-sensitive match on the manufacturer string.
        return "Xiaomi".equals(Build.MANUFACTURER);
    }

    /**
     * 获取系统属性（仅小米手机，否则返回 0）
     */
    private static int getInt(String key, Activity activity) {
        int result = 0;
        // On other makers the reflection is skipped and 0 is returned, so the check for 1 in
        // hasNotchScreen fails.
        if (isXiaomi()) {
            try {
                ClassLoader classLoader = activity.getClassLoader();
                Class<?> SystemProperties = classLoader.loadClass("android.os.SystemProperties");
                // 参数类型
                Class<?>[] paramTypes = {String.class, int.class};
                Method getInt = SystemProperties.getMethod("getInt", paramTypes);
                // 参数
                Object[] params = {new String(key), new Integer(0)};
                // getInt is static, so the receiver passed to invoke is ignored; the property
                // default 0 and any caught failure both leave the result at 0.
                result = (int) getInt.invoke(SystemProperties, params);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 判断华为是否是刘海屏
     *
     * @return true：是刘海屏
     */
    private static boolean hasNotchAtHuawei(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // Catching Throwable turns a missing class or method, or any error from the call, into
            // false.
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Throwable e) {
            ret = false;
        }
        return ret;
    }

    /**
     * 判断VIVO是否是刘海屏
     *
     * @return true：是刘海屏
     */
    private static boolean hasNotchAtVivo(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class FtFeature = classLoader.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            ret = (boolean) get.invoke(FtFeature, VIVO_NOTCH);
        } catch (Throwable e) {
            ret = false;
        }
        return ret;
    }

    /**
     * 判断OPPO是否是刘海屏
     *
     * @return true：是刘海屏
     */
    private static boolean hasNotchAtOPPO(Context context) {
        // No reflection here: hasSystemFeature simply reports false when the feature is not
        // declared.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }
}
