/*
 * Holds the parameters of a file request: a directory name, fid, pid, timestamp and sign. The
 * no-argument constructor keeps the fixed initial values, the five-argument constructor sets every
 * field, and objectFromData builds an instance from a keyed JSON value through Gson.
 */
package com.ixdelin.lianlianujia.uirebild.mesh.entry;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class FTPFileBean {

    /**
     * netDirName : netDirName
     * fid : 10
     * pid : 10010
     * timestamp : 1572340057599
     * sign : E5F6E13146F14E9FD246AB0E6955A58E
     */

    private String netDirName = "netDirName";
    /**
     * Gson creates instances through the no-argument constructor when one exists, so any key
     * missing from the JSON keeps these initial values instead of becoming null.
     */
    private String fid = "10";
    /**
     * pid is an int, so its JSON value must be numeric. A non-numeric string makes Gson throw, and
     * objectFromData does not catch that.
     */
    private int pid = 10010;
    private String timestamp = "1572340057599";
    private String sign = "E5F6E13146F14E9FD246AB0E6955A58E";

    public FTPFileBean() {

    }

    public FTPFileBean(String netDirName, String fid, int pid, String timestamp, String sign) {
        this.netDirName = netDirName;
        this.fid = fid;
        this.pid = pid;
        this.timestamp = timestamp;
        this.sign = sign;
    }
    /**
     * Returns null when str is not valid JSON or has no value for key. Otherwise the fields are
     * filled by name from the nested JSON.
     */
    public static FTPFileBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), FTPFileBean.class);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    public String getNetDirName() {
        return netDirName;
    }

    public void setNetDirName(String netDirName) {
        this.netDirName = netDirName;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        return "FTPFileBean{" +
                "netDirName='" + netDirName + '\'' +
                ", fid='" + fid + '\'' +
                ", pid=" + pid +
                ", timestamp='" + timestamp + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
