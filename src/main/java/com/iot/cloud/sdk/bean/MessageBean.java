package com.iot.cloud.sdk.bean;

/** The JSON of a message from the cloud: the device it concerns (res) and its data. */
public class MessageBean {

    /** The device a message concerns. */
    public static class Res {
        public String iot_id;
        public String subid;
        public int product_id;
    }

    public Res res;
    public String iot_id;
    public String subid;
    public String data;
}
