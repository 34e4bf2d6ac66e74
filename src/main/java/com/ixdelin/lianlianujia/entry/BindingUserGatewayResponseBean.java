/*
 * Holds a gateway's binding reply: message type, command, command id, MAC and the integer
 * reResponse, read from a whole JSON text by objectFromData.
 */
package com.ixdelin.lianlianujia.entry;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class BindingUserGatewayResponseBean {

    private String msgType;

    private String cmd;

    /**
     * Gson fills this from the JSON key cmdId, though the accessors spell it CmdID.
     */
    private int cmdId;

    private int reResponse;

    private String macId;

    /**
     * Round-trips str through JSONObject before Gson, so input the JSON parser rejects returns
     * null after printing the stack trace rather than reaching Gson.
     */
    public static BindingUserGatewayResponseBean objectFromData(String str) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.toString(), BindingUserGatewayResponseBean.class);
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
        return cmdId;
    }

    public void setCmdID(int cmdId) {
        this.cmdId = cmdId;
    }

    public int getReResponse() {
        return reResponse;
    }

    public void setReResponse(int reResponse) {
        this.reResponse = reResponse;
    }

    public String getMacId() {
        return macId;
    }

    public void setMacId(String macId) {
        this.macId = macId;
    }


}
