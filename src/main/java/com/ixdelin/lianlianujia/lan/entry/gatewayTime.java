/*
 * Holds the fields of a gateway time command and a list of DataBean entries, each with one time
 * string; every value goes in through a setter. toString prints each field in declaration order,
 * and the list is printed through each DataBean's own toString.
 */
package com.ixdelin.lianlianujia.lan.entry;

import java.util.List;

/**
 * The "set gateway" command (cmdId "4"), which carries the phone's time to the gateway.
 */
public class gatewayTime {
    private String hhuId;
    private String hhuMac;
    private String cmdId;
    private String macId;
    private String token;
    private List<DataBean> data;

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

    /**
     * getComdId and setComdId are the accessors for the cmdId field.
     */
    public String getComdId() {
        return cmdId;
    }

    public void setComdId(String cmdId) {
        this.cmdId = cmdId;
    }

    public String getMacId() {
        return macId;
    }

    public void setMacId(String macId) {
        this.macId = macId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Null fields print as null. data prints as a list, for example
        // data=[DataBean{gatewayTime='...'}].
        return "gatewayTime{" +
                "hhuId='" + hhuId + '\'' +
                ", hhuMac='" + hhuMac + '\'' +
                ", cmdId='" + cmdId + '\'' +
                ", macId='" + macId + '\'' +
                ", token='" + token + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * One entry of the data list. Because it is static, it can be created and filled without a
     * gatewayTime instance.
     */
    public static class DataBean {
        private String gatewayTime;

        public String getGatewayTime() {
            return gatewayTime;
        }

        public void setGatewayTime(String gatewayTime) {
            this.gatewayTime = gatewayTime;
        }

        @Override
        public String toString() {
            return "DataBean{gatewayTime='" + gatewayTime + "'}";
        }
    }
}
