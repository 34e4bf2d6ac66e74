package com.ixdelin.lianlianujia.module.infrared_housekeeper.entity;

/** Asks the server for the last state of an air-conditioner remote (did), signed. */
public class InfraredAirStatusByDidBean {
    private String did;
    private String timestamp;
    private String sign;

    public void setDid(String did) {
        this.did = did;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        return "InfraredAirStatusByDidBean{did=" + did + ", timestamp=" + timestamp + ", sign=" + sign + "}";
    }
}
