package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event;

/**
 * The gateway's reply code to a scene deletion; "0" means success.
 */
public class DeleteSceneEvent {

    private String response;

    public DeleteSceneEvent(String response) {
        this.response = response;
    }

    public String getResponse() {
        return response;
    }
}
