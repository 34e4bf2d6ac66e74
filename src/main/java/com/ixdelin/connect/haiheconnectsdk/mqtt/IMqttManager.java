package com.ixdelin.connect.haiheconnectsdk.mqtt;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.MqttCallback;

public interface IMqttManager {
    /**
     * The end of each install's own client id (Hhuid), which MqttManager connects with. As an
     * interface field it is public, static and final.
     */
    String clientId = "AndroidClient";

    void connect(String host, MqttCallback callback);
    void setConnectAndPublishListeren(IMqttActionListener listener);
    void disConnect();
    void publish(String topic, Object message);
    void publish(String topic, String message);
    void publish(String topic, Object message, int qos, boolean retained);
    void publish(String topic, String message, int qos, boolean retained);
    void subscribe(String topic, int qos, IMqttActionListener listener);
    void close();
}
