package com.ixdelin.lianlianujia.lan.event;

/**
 * Posted on the RxBus when the LAN MQTT connection to the gateway is lost.
 */
public class MqttLostEvent {
}
