/*
 * A Gson-mapped reply to a network setup command, holding the message type, command, command id, a
 * device MAC id and a response code.
 */
package com.ixdelin.lianlianujia.entry;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class SetNetwoketResponseBean {

    private String msgType;
    private String cmd;
    private int cmdId;
    private String macId;
    private int reResponse;


    /**
     * Works like SetNetwoketRequestBean.objectFromData: it returns null on a malformed str or missing
     * key, while Gson errors in the inner value propagate. An absent reResponse stays 0.
     */
    public static SetNetwoketResponseBean objectFromData(String str,String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            return new Gson().fromJson(jsonObject.getString(key), SetNetwoketResponseBean.class);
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
     * The ID-capitalised accessor pair is the only way to reach cmdId, since this class has no
     * getCmdId.
     */
    public int getCmdID() {
        return cmdId;
    }

    public void setCmdID(int cmdID) {
        this.cmdId = cmdID;
    }

    public String getMacId() {
        return macId;
    }

    public void setMacId(String macId) {
        this.macId = macId;
    }

    /**
     * Gson leaves this at 0 when the reply has no reResponse key, so 0 can't be told apart from an
     * absent value.
     */
    public int getReResponse() {
        return reResponse;
    }

    public void setReResponse(int reResponse) {
        this.reResponse = reResponse;
    }
}
