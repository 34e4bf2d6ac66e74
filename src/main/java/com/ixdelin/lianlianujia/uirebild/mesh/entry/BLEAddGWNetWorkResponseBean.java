/*
 * Holds the reply to a gateway network command: the command id plus a DataBean with a response
 * text and the gateway MAC. The outer class and DataBean each parse themselves with
 * objectFromData, which reads the value under a key and maps it with Gson, returning null if the
 * JSON is invalid or the key is missing.
 */
package com.ixdelin.lianlianujia.uirebild.mesh.entry;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class BLEAddGWNetWorkResponseBean {


    private String cmdId;

    private DataBean data;

    /**
     * Returns null when str is not valid JSON or has no entry for key.
     */
    public static BLEAddGWNetWorkResponseBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), BLEAddGWNetWorkResponseBean.class);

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

    public static class DataBean {

        private String response;
        /**
         * Gson reads this field from the JSON key "gatewayMac", even though its accessors are
         * spelled getGetawayMac and setGetawayMac.
         */
        private String gatewayMac;

        public static DataBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), DataBean.class);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public String getResponse() {
            return response;
        }

        public void setResponse(String response) {
            this.response = response;
        }

        public String getGetawayMac() {
            return gatewayMac;
        }

        public void setGetawayMac(String getawayMac) {
            this.gatewayMac = getawayMac;
        }
    }
}
