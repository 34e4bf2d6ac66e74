/*
 * Carries a gateway binding message with message type, command, command id, gateway MAC and system
 * user, read from one field of a larger JSON object.
 */
package com.ixdelin.lianlianujia.entry;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class BindingUserGatewayBean {

    private String msgType;

    private String cmd;

    /**
     * Gson maps by field name, so this is read from the key cmdID, unlike cmdId in the response
     * beans.
     */
    private int cmdID;

    private String macId;

    private String systemUser;

    /**
     * Looks up the string under key in str and maps that string with Gson; a missing key or
     * malformed outer JSON prints the stack trace and returns null.
     */
    public static BindingUserGatewayBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), BindingUserGatewayBean.class);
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

    public int getCmdID() {
        return cmdID;
    }

    public void setCmdID(int cmdId) {
        this.cmdID = cmdId;
    }

    public String getMacId() {
        return macId;
    }

    public void setMacId(String macId) {
        this.macId = macId;
    }

    public String getSystemUser() {
        return systemUser;
    }

    public void setSystemUser(String systemUser) {
        this.systemUser = systemUser;
    }
}
