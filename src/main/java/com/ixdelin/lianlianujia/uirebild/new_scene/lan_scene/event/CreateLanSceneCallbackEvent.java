package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event;

/**
 * The gateway's reply code to a scene creation; "0" means success.
 */
public class CreateLanSceneCallbackEvent {

    private String response;

    public CreateLanSceneCallbackEvent(String response) {
        this.response = response;
    }

    public String getResponse() {
        return response;
    }
}
