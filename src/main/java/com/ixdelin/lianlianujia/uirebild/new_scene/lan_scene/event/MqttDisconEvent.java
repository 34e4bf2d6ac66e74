/*
 * Carries no data; only the event's class conveys anything.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event;

public class MqttDisconEvent {

    public MqttDisconEvent(){
    }

}
