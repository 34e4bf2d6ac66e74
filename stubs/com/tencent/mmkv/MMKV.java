// Stand-in for MMKV (com.tencent.mmkv): the served library needs its native library, built for
// phones only. A key-value store kept in memory for the life of the process; a missing key
// decodes to the default (0, false, or the given value).
package com.tencent.mmkv;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MMKV {
    private static final MMKV defaultInstance = new MMKV();
    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public static MMKV defaultMMKV() {
        return defaultInstance;
    }

    private boolean put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return true;
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    public boolean encode(String key, float value) {
        return put(key, value);
    }

    public boolean encode(String key, long value) {
        return put(key, value);
    }

    public boolean encode(String key, double value) {
        return put(key, value);
    }

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public String decodeString(String key, String defaultValue) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    public int decodeInt(String key) {
        Object v = values.get(key);
        return v instanceof Integer ? (Integer) v : 0;
    }

    public float decodeFloat(String key) {
        Object v = values.get(key);
        return v instanceof Float ? (Float) v : 0f;
    }

    public double decodeDouble(String key) {
        Object v = values.get(key);
        return v instanceof Double ? (Double) v : 0d;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }
}
