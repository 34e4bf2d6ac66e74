package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event;

/**
 * The gateway's reply to switching a scene on or off.
 */
public class OpenColseSceneEvent {

    private String response;

    public OpenColseSceneEvent(String response) {
        this.response = response;
    }

    public String getResponse() {
        return response;
    }
}
