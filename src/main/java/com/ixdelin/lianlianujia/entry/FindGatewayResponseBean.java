/*
 * Holds a gateway's reply to discovery: its message type, command, command id, MAC, bind state and
 * system user, filled from JSON by objectFromData.
 */
package com.ixdelin.lianlianujia.entry;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class FindGatewayResponseBean {

    private String msgType;

    private String cmd;

    private int cmdId;

    private String macId;

    private int bindState;

    private String systemUser;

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
     * The accessors are named CmdID, but Gson maps the field name, so the JSON key read is cmdId.
     */
    public int getCmdID() {
        return cmdId;
    }

    public void setCmdID(int cmdId) {
        this.cmdId = cmdId;
    }

    public String getMacId() {
        return macId;
    }

    public void setMacId(String macId) {
        this.macId = macId;
    }

    public int getBindState() {
        return bindState;
    }

    public void setBindState(int bindState) {
        this.bindState = bindState;
    }

    public String getSystemUser() {
        return systemUser;
    }

    public void setSystemUser(String systemUser) {
        this.systemUser = systemUser;
    }

    /**
     * Parses str into a JSONObject and back to text before Gson maps it, so text the JSON parser
     * rejects yields null with a printed stack trace.
     */
    public static FindGatewayResponseBean objectFromData(String str) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.toString(), FindGatewayResponseBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }
}
