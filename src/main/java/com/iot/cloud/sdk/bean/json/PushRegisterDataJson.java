package com.iot.cloud.sdk.bean.json;

/** Registers the app (its appId and the user's token) for pushes over MQTT. */
public class PushRegisterDataJson {

    public String appId;
    public String token;

    public PushRegisterDataJson(String appId, String token) {
        this.appId = appId;
        this.token = token;
    }
}
