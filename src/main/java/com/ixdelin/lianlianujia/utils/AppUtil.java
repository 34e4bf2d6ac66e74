/*
 * Static helpers used across the app: number rounding, MD5 signing, Base64 and hex conversion of
 * device data, locale switching, restarting, network and process checks, a click throttle and
 * storing the server's app config. The only state they keep is the throttle timestamp.
 * initAppConfig writes through SharedPreferencesMgr, and ping reads MyApp's context.
 */
package com.ixdelin.lianlianujia.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Base64;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.contract.PingLisener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/** Helpers the screens share: language, signing, sizes, device data codecs, app state. */
public class AppUtil {

    /**
     * Time of the last call that isAllowClick let through. It starts at zero, so the first call
     * passes.
     */
    private static long lastAllowClick;

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /** Upper-case hex MD5 of the text; the app's request signature. */
    public static String MD5(String text) {
        // Any exception, including one from a null text, gives empty text instead of a throw.
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The 0xff mask keeps negative bytes positive, so each of the 16 digest bytes
                // gives two hex digits, 32 characters in all.
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String keepTwo(double value) {
        // String.valueOf rounds the shortest decimal text rather than the binary value, so
        // keepTwo(2.675) gives 2.68, not 2.67. NaN and infinity throw NumberFormatException.
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String keepOne(double value) {
        // HALF_UP rounds away from zero: keepOne(-0.25) gives -0.3.
        return new BigDecimal(String.valueOf(value)).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    /** Base64 device data to upper-case hex, two characters a byte. */
    public static String base64ToString(String base64) {
        if (base64 == null) {
            return null;
        }
        String hex = ByteHexStringUtils.bytesToHexString(Base64.decode(base64, Base64.NO_WRAP));
        return hex == null ? "" : hex.toUpperCase();
    }

    /** Hex text (two characters a byte) to Base64 device data. */
    public static String stringToBase64(String hex) {
        if (hex == null) {
            return null;
        }
        // Integer division drops a trailing odd character, so "ABC" yields the single byte 0xAB.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Values above 127 wrap in the cast but keep their bits: "FF" becomes -1. "0102" ends
            // up as "AQI=".
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 rounds positive results: 10 dp at density 2.75 is 27.5, giving 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Applies a language code ("zh", "en", "zh-tw" or "zh-rTW", "zh-hk" or "zh-rHK") to the context's resources. */
    public static void setLanguage(Context context, String lan) {
        Locale locale;
        if ("en".equals(lan)) {
            locale = Locale.ENGLISH;
        } else if ("zh-tw".equals(lan) || "zh-rTW".equals(lan)) {
            locale = Locale.TRADITIONAL_CHINESE;
        } else if ("zh-hk".equals(lan) || "zh-rHK".equals(lan)) {
            locale = new Locale("zh", "HK");
        } else {
            // Any other code, "zh" and null included, gives simplified Chinese.
            locale = Locale.SIMPLIFIED_CHINESE;
        }
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, dm);
    }

    /** Restarts the app at its launcher screen, dropping the screens open now. */
    public static void resetApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent == null) {
            return;
        }
        // CLEAR_TASK with NEW_TASK empties the task, so the launcher screen becomes the only
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /** An id for this phone built from its build properties. */
    public static String getUniquePsuedoID() {
        // Because "35" is a String, each length modulo 10 is appended as a digit rather than
        // summed. A 12-character board name adds "2".
        String dev = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.DEVICE.length() % 10
                + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
        String serial = Build.MODEL + Build.FINGERPRINT;
        return new UUID(dev.hashCode(), serial.hashCode()).toString();
    }

    /** Reports, on the calling thread, whether the phone has a connected network. */
    public static void ping(PingLisener lisener) {
        boolean connected = false;
        Context context = MyApp.getAppContext();
        // With no context or no ConnectivityManager, the listener hears false.
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            connected = info != null && info.isConnected();
        }
        lisener.hasNetWork(connected);
    }

    /** At most one go every 3 seconds. */
    public static synchronized boolean isAllowClick() {
        long now = System.currentTimeMillis();
        // Rejected calls leave the timestamp alone: calls at t, t+2999 and t+3000 give true,
        // false, true.
        if (now - lastAllowClick >= 3000) {
            lastAllowClick = now;
            return true;
        }
        return false;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isAppaLive(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // The whole process name must match, so "pkg:remote" does not count as "pkg".
                if (info.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Keeps the server's app config: when it holds "appServerConfig", that decides whether alarms
     * go through the app server.
     */
    public static void initAppConfig(Object appConfigData) {
        if (appConfigData == null) {
            return;
        }
        JsonElement tree = new Gson().toJsonTree(appConfigData);
        if (tree.isJsonObject()) {
            JsonObject obj = tree.getAsJsonObject();
            JsonElement server = obj.get(Constants2.appServerConfig);
            if (server != null && server.isJsonPrimitive()) {
                // getAsBoolean parses a string or number as text, so 1 counts as false.
                SharedPreferencesMgr.setBoolean(Constants2.appServerConfig, server.getAsBoolean());
            }
        }
        // The tree is stored whatever its shape. A null argument leaves both stored values
        // unchanged.
        SharedPreferencesMgr.setString("appConfig", tree.toString());
    }
}
