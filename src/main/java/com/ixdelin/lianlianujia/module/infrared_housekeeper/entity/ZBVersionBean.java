/*
 * This is a Gson-mapped holder for a version reply with four fields: sign, timestamp, type and
 * mustUpdate. objectFromData extracts the value under a key from the outer JSON and deserializes
 * it.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper.entity;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class ZBVersionBean {

    private String sign;
    /**
     * The timestamp is a long, so values past the int range, such as epoch milliseconds, are not
     * truncated. It stays 0 when the key is absent.
     */
    private long timestamp;
    private String type;
    /**
     * mustUpdate is kept as a String, not a boolean, so callers must compare its text. It stays
     * null when the key is missing.
     */
    private String mustUpdate;

    /**
     * The method returns null when str is invalid JSON or has no such key. Gson parse errors
     * inside the value are not caught.
     */
    public static ZBVersionBean objectFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            return new Gson().fromJson(jsonObject.getString(key), ZBVersionBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMustUpdate() {
        return mustUpdate;
    }

    public void setMustUpdate(String mustUpdate) {
        this.mustUpdate = mustUpdate;
    }

    @Override
    public String toString() {
        return "ZBVersionBean{" +
                "sign='" + sign + '\'' +
                ", timestamp=" + timestamp +
                ", type='" + type + '\'' +
                ", mustUpdate='" + mustUpdate + '\'' +
                '}';
    }
}
