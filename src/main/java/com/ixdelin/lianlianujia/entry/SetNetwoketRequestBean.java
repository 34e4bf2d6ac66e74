/*
 * A Gson-mapped message for network setup commands, carrying command identifiers, Wi-Fi
 * credentials (SSID, BSSID, encryption, password) and binding details. objectFromData unwraps the
 * payload stored as a string under one key of an outer JSON object. Gson fills the private fields
 * by matching JSON keys to field names exactly, so renaming a field changes the expected wire key.
 */
package com.ixdelin.lianlianujia.entry;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class SetNetwoketRequestBean {
    private String msgType;
    private String cmd;
    private int cmdId;
    private String ssid;
    private String bssid;
    private String encryption;
    private String wifiPasswd;
    private String familyId;
    private String bindTime;
    private String systemUser;



    /**
     * The outer str is parsed with org.json, and the value under key is read as a string and then
     * mapped by Gson. A malformed str or a missing key makes it return null. A Gson parse failure
     * of the inner text is not caught and propagates to the caller.
     */
    public static SetNetwoketRequestBean objectFromData(String str,String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            return new Gson().fromJson(jsonObject.getString(key), SetNetwoketRequestBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    /**
     * getCmdID/setCmdID and getCmdId/setCmdId read and write the same cmdId field, so either pair
     * gives the same value.
     */
    public int getCmdID() {
        return cmdId;
    }

    public void setCmdID(int cmdID) {
        this.cmdId = cmdID;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getEncryption() {
        return encryption;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public String getWifiPasswd() {
        return wifiPasswd;
    }

    public void setWifiPasswd(String wifiPasswd) {
        this.wifiPasswd = wifiPasswd;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public int getCmdId() {
        return cmdId;
    }

    public void setCmdId(int cmdId) {
        this.cmdId = cmdId;
    }

    public String getSystemUser() {
        return systemUser;
    }

    public void setSystemUser(String systemUser) {
        this.systemUser = systemUser;
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getBindTime() {
        return bindTime;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    /**
     * familyId, bindTime and systemUser are not included in this string, while wifiPasswd is.
     */
    @Override
    public String toString() {
        return "SetNetwoketBean{" +
                "msgType='" + msgType + '\'' +
                ", cmd='" + cmd + '\'' +
                ", cmdId=" + cmdId +
                ", ssid='" + ssid + '\'' +
                ", bssid='" + bssid + '\'' +
                ", encryption='" + encryption + '\'' +
                ", wifiPasswd='" + wifiPasswd + '\'' +
                '}';
    }
}
