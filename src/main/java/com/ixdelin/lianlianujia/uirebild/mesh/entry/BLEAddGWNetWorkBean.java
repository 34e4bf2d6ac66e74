/*
 * Holds a command id plus a set of WiFi station and access-point settings that the class comment
 * ties to configuring a network over Bluetooth. objectFromData parses the outer JSON text, takes
 * the value stored under the given key and lets Gson fill the fields by name. DataBean has the
 * same kind of static helper, for parsing the settings block on its own.
 */
package com.ixdelin.lianlianujia.uirebild.mesh.entry;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 蓝牙添加配置WiFi
 */

public class BLEAddGWNetWorkBean {


    /**
     * Gson fills this field from the JSON key "cmdId". Renaming the field changes which key is
     * read.
     */
    private String cmdId;

    private DataBean data;

    /**
     * str must be a JSON object. getString returns the value under key as text, and a nested
     * object comes back as its JSON text for Gson to parse. For example,
     * {"m":{"cmdId":"5","data":{"staSsid":"x"}}} with key "m" gives cmdId "5" and data.staSsid
     * "x". A malformed str or a missing key prints the JSONException and returns null. A Gson
     * syntax error is not caught here.
     */
    public static BLEAddGWNetWorkBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), BLEAddGWNetWorkBean.class);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getCmdId() {
        return cmdId;
    }

    public void setCmdId(String cmdId) {
        this.cmdId = cmdId;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // data may be null, in which case it is printed as null.
        return "BLEAddGWNetWorkBean{" +
                "cmdId='" + cmdId + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Field names are the JSON keys and there are no annotations, so each field matches its key
     * exactly. Note the lowercase k in apkey, unlike apKey in GateWayInfoBean.
     */
    public static class DataBean {

        private String staEnable;
        private String staSsid;
        private String staKey;
        private String apSsid;
        private String apkey;
        private String apEncryption;

        /**
         * Works like the outer helper: it returns null when str is not valid JSON or lacks key.
         */
        public static DataBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), DataBean.class);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public String getStaEnable() {
            return staEnable;
        }

        public void setStaEnable(String staEnable) {
            this.staEnable = staEnable;
        }

        public String getStaSsid() {
            return staSsid;
        }

        public void setStaSsid(String staSsid) {
            this.staSsid = staSsid;
        }

        public String getStaKey() {
            return staKey;
        }

        public void setStaKey(String staKey) {
            this.staKey = staKey;
        }

        public String getApSsid() {
            return apSsid;
        }

        public void setApSsid(String apSsid) {
            this.apSsid = apSsid;
        }

        public String getApkey() {
            return apkey;
        }

        public void setApkey(String apkey) {
            this.apkey = apkey;
        }

        public String getApEncryption() {
            return apEncryption;
        }

        public void setApEncryption(String apEncryption) {
            this.apEncryption = apEncryption;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "staEnable='" + staEnable + '\'' +
                    ", staSsid='" + staSsid + '\'' +
                    ", staKey='" + staKey + '\'' +
                    ", apSsid='" + apSsid + '\'' +
                    ", apkey='" + apkey + '\'' +
                    ", apEncryption='" + apEncryption + '\'' +
                    '}';
        }
    }
}
