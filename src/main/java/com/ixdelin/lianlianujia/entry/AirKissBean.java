/*
 * Holds a device's mac and random number, parsed by objectFromData from the JSON text stored under
 * key in a larger JSON string; malformed outer JSON or a missing key prints the stack trace and
 * returns null.
 */
package com.ixdelin.lianlianujia.entry;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class AirKissBean {
    private String mac;
    private int random;

    public static AirKissBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), AirKissBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getRandom() {
        return random;
    }

    public void setRandom(int random) {
        this.random = random;
    }
}
