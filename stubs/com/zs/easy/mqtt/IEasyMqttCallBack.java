package com.zs.easy.mqtt;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;

/**
 * Stand-in for the easy-mqtt library (com.zs.easy.mqtt): the callback its MQTT service hands the
 * connection's events to. The app's own EasyMqttService2 drives it over Eclipse Paho mqttv3.
 */
public interface IEasyMqttCallBack {

    void messageArrived(String topic, String message, int qos);

    void connectionLost(Throwable arg0);

    void deliveryComplete(IMqttDeliveryToken arg0);

    void connectSuccess(IMqttToken arg0);

    void connectFailed(IMqttToken arg0, Throwable arg1);
}
