/*
 * Carries one scene control command: gateway and HHU identifiers, an operation id, a token and the
 * list of scenes it applies to. It only holds values through getters and setters. Unlike the scene
 * rule classes it contains, it implements neither Serializable nor Parcelable.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.entry;

import java.util.List;

public class SendSceneControlCmd {

    private String hhuId;//	HHUid
    private String hhuMac;//	HHU Mac地址
    /**
     * The operation type is kept as a String, so its values are not checked here.
     */
    private String cmdId;//	操作类型
    private String macId;//	网关Mac地址
    private String token;
    /**
     * Scenes are held by reference, so changing the list after setData also changes what this
     * command carries.
     */
    private List<LanSceneRule> data;//	场景数据

    public String getHhuId() {
        return hhuId;
    }

    public void setHhuId(String hhuId) {
        this.hhuId = hhuId;
    }

    public String getHhuMac() {
        return hhuMac;
    }

    public void setHhuMac(String hhuMac) {
        this.hhuMac = hhuMac;
    }

    public String getCmdId() {
        return cmdId;
    }

    public void setCmdId(String cmdId) {
        this.cmdId = cmdId;
    }

    public String getMacId() { return macId; }

    public void setMacId(String macId) { this.macId = macId; }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<LanSceneRule> getData() {
        return data;
    }

    public void setData(List<LanSceneRule> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // data is not dereferenced here, so a list that was never set prints as null.
        return "SendSceneControlCmd{" +
                "hhuId='" + hhuId + '\'' +
                ", hhuMac='" + hhuMac + '\'' +
                ", cmdId='" + cmdId + '\'' +
                ", macId='" + macId + '\'' +
                ", token='" + token + '\'' +
                ", data=" +data+
                '}';
    }

}
