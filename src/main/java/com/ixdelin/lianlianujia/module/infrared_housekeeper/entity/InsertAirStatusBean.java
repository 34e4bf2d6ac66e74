/*
 * Holds one air-conditioner state to be sent: the remote's id, mode, temperature, fan speed, the
 * two wind-direction values, the powerful and turn flags, and a timestamp with its signature as
 * strings. Callers fill it through the setters, and nothing here checks ranges or works out the
 * signature.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper.entity;

/** The state of an air-conditioner remote (did) the server keeps, signed. */
public class InsertAirStatusBean {
    private int did;
    private int mode;
    private int temperature;
    private int fanSpeed;
    private int windLR;
    private int windUd;
    private int powerful;
    private int turn;
    private String timestamp;
    private String sign;

    public void setDid(int did) {
        this.did = did;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Temperature is the only field with a getter; every other value can only be written.
     */
    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public void setFanSpeed(int fanSpeed) {
        this.fanSpeed = fanSpeed;
    }

    public void setWindLr(int windLR) {
        this.windLR = windLR;
    }

    public void setWindUd(int windUd) {
        this.windUd = windUd;
    }

    public void setPowerful(int powerful) {
        this.powerful = powerful;
    }

    public void setTurn(int turn) {
        this.turn = turn;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
