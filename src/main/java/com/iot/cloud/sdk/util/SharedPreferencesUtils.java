/*
 * Reads and writes key-value settings in one private SharedPreferences file, always opened through
 * the application context. The generic save and get pair stores serialized Base64 strings, while
 * the typed helpers store raw strings and ints.
 */
package com.iot.cloud.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @brief 轻量数据存储，PreferenceUtil
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "cloud_config";

    public static void save(Context context, String key, Object value) {
        final SharedPreferences.Editor editor = getSP(context).edit();

        // Values are stored as serialized text, so keys written here must be read with get, not
        // getString.
        editor.putString(key, SerializeUtils.object2String(value));
        editor.apply();
    }
    
    /**
     * Returns null when the key is missing or its value cannot be deserialized.
     */
    public static Object get(Context context, String key) {
        String value = getSP(context).getString(key, null);
        
        if (value != null) {
            return SerializeUtils.string2Object(value);
        }
        
        return null;
    }
    
    /**
     * Unlike the other writers, which use apply, this uses commit, so the file is cleared before
     * the method returns.
     */
    public static void clearAll(Context context) {
        SharedPreferences.Editor editor = getSP(context).edit();
        editor.clear();
        LogUtils.e("clearAll clear");
        editor.commit();
    }

    private static SharedPreferences getSP(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
    
    /**
     * The registration id is stored under its own key as a plain string, not serialized.
     */
    private static final String JPUSH_REG_KEY = "jpush_reg_id";

    public static void saveRegistratioinId(Context context, String registrationId) {
        SharedPreferences.Editor editor = getSP(context).edit();

        editor.putString(JPUSH_REG_KEY, registrationId);
        editor.apply();
    }

    public static String getRegistratioinId(Context context) {
        // Returns an empty string when no id has been saved.
        return getSP(context).getString(JPUSH_REG_KEY, "");
    }

    /**
     * Save string value
     * @param context
     * @param key
     * @param value
     */
    public static void saveString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getSP(context).edit();

        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Save integer values
     * @param context
     * @param key
     * @param value
     */
    public static void saveInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getSP(context).edit();

        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Get string values
     * @param context
     * @param key
     * @return
     */
    public static String getString(Context context, String key) {
        // A missing key gives an empty string rather than null.
        return getSP(context).getString(key, "");
    }

    /**
     * Get integer values
     * @param context
     * @param key
     * @return
     */
    public static int getInt(Context context, String key) {
        // A missing key gives 0, which cannot be told apart from a stored 0.
        return getSP(context).getInt(key, 0);
    }
}
