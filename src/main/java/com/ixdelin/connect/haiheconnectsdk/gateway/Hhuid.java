/*
 * Produces a per-install client identifier and caches it in a static field and in the app's
 * private SharedPreferences under the key "hhuid", so later launches reuse it.
 */
package com.ixdelin.connect.haiheconnectsdk.gateway;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

/**
 * 客户端唯一ID
 */
public class Hhuid {

    private static final int length = 8;
    private static final Random random = new Random();
    private static final String AB = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static String hhuid;

    /**
     * 默认SharedPreferences名字
     */
    public static final String PREFERENCE_NAME = "ixdelin_sdk";

    private Hhuid() {
    }

    /**
     * new HHUID
     *
     * @return
     */
    private static String createHhuid() {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++)
            sb.append(AB.charAt(random.nextInt(AB.length())));
        // The result is always 22 characters, e.g. "7K2QX09A-AndroidClient": eight random digits
        // or uppercase letters, a dash, then the fixed 13-character suffix.
        sb.append('-').append("AndroidClient");
        hhuid = sb.toString();
        return hhuid;
    }

    /**
     * get HHUID
     *
     * @param context
     * @return
     */
    public static String getHhuid(Context context) {
        // The in-memory copy is checked first, so preferences are read at most once per process; a
        // new ID is created and saved with apply() only when none is stored.
        if (hhuid == null) {
            SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME,
                    Context.MODE_PRIVATE);
            hhuid = sp.getString("hhuid", null);
            if (hhuid == null) {
                hhuid = createHhuid();
                sp.edit().putString("hhuid", hhuid).apply();
            }
        }
        return hhuid;
    }
}
