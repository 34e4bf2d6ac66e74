/*
 * Parses the reply to a multi-file upload. ResBean holds an integer error number and a message,
 * and DataBean holds a list of strings under the JSON key "urlList". The outer class and both
 * nested classes each offer objectFromData, which parses a keyed JSON value with Gson and returns
 * null if the JSON is invalid or the key is missing. A caller can parse the whole reply at once or
 * parse each part separately.
 */
package com.ixdelin.lianlianujia.uirebild.mesh.entry;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FTPMultFileUpLoadResponse {

    private ResBean res;
    private DataBean data;

    /**
     * Example: {"r":{"res":{"errno":0,"errmsg":"ok"},"data":{"urlList":["a"]}}} with key "r" gives
     * errno 0, errmsg "ok" and a list holding "a".
     */
    public static FTPMultFileUpLoadResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), FTPMultFileUpLoadResponse.class);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public ResBean getRes() {
        return res;
    }

    public void setRes(ResBean res) {
        this.res = res;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // res and data may be null; string concatenation prints "null" for them.
        return "FTPMultFileUpLoadResponse{" +
                "res=" + res +
                ", data=" + data +
                '}';
    }

    public static class ResBean {

        /**
         * errno is a primitive int, so a reply that omits it reads as 0, exactly like an explicit
         * 0.
         */
        private int errno;
        private String errmsg;

        /**
         * Returns null if str cannot be parsed or lacks key.
         */
        public static ResBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ResBean.class);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public int getErrno() {
            return errno;
        }

        public void setErrno(int errno) {
            this.errno = errno;
        }

        public String getErrmsg() {
            return errmsg;
        }

        public void setErrmsg(String errmsg) {
            this.errmsg = errmsg;
        }

        @Override
        public String toString() {
            return "ResBean{" +
                    "errno=" + errno +
                    ", errmsg='" + errmsg + '\'' +
                    '}';
        }
    }

    public static class DataBean {
        /**
         * The JSON key is the field name "urlList", even though the accessors call the list
         * pathList. Renaming the field changes which key Gson reads.
         */
        private List<String> urlList;

        /**
         * Returns null if str cannot be parsed or lacks key. If urlList is absent, the list stays
         * null rather than empty.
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

        public List<String> getPathList() {
            return urlList;
        }

        public void setPathList(List<String> pathList) {
            this.urlList = pathList;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "pathList=" +
                    "}";
        }
    }
}
