package com.iot.cloud.sdk.bean.json;

import com.google.gson.annotations.Expose;
import com.iot.cloud.sdk.bean.MessageData;

import java.util.List;

/** A command to a device over MQTT: who sends it (req) and the data points to set (data). */
public class MQTTRequestDPListJson {

    /** The sender and the target device. */
    public static class Req {
        @Expose
        public String phone_id;
        @Expose
        public String token;
        @Expose
        public String iot_id;
        @Expose
        public String subid;
    }

    @Expose
    public Req req = new Req();
    @Expose
    public List<MessageData.SendMessageData> data;

    public MQTTRequestDPListJson(String phoneId, String token, String iotId, List<MessageData.SendMessageData> data, String subid) {
        req.phone_id = phoneId;
        req.token = token;
        req.iot_id = iotId;
        req.subid = subid;
        this.data = data;
    }
}
