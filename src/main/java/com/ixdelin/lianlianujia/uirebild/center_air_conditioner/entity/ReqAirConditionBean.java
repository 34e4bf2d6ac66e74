/*
 * Plain mutable bean carrying sign, timestamp, subDeviceId, subDeviceType and pMac, with a getter
 * and setter per field and a toString that quotes the string fields. Nothing is validated or
 * derived: each value is whatever the caller last set, and the primitive fields default to zero.
 */
package com.ixdelin.lianlianujia.uirebild.center_air_conditioner.entity;

public class ReqAirConditionBean {
    private String sign;
    private long timestamp;
    private String subDeviceId;
    /**
     * Declared as long here, while SubDeviceListBean keeps subDeviceType as int, so assigning from
     * that bean widens implicitly.
     */
    private long subDeviceType;
    private String pMac;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSubDeviceId() {
        return subDeviceId;
    }

    public void setSubDeviceId(String subDeviceId) {
        this.subDeviceId = subDeviceId;
    }

    public long getSubDeviceType() {
        return subDeviceType;
    }

    public void setSubDeviceType(long subDeviceType) {
        this.subDeviceType = subDeviceType;
    }

    public String getpMac() {
        return pMac;
    }

    public void setpMac(String pMac) {
        this.pMac = pMac;
    }

    @Override
    public String toString() {
        return "ReqAirConditionBean{" +
                "sign='" + sign + '\'' +
                ", timestamp=" + timestamp +
                ", subDeviceId='" + subDeviceId + '\'' +
                ", subDeviceType=" + subDeviceType +
                ", pMac='" + pMac + '\'' +
                '}';
    }
}
