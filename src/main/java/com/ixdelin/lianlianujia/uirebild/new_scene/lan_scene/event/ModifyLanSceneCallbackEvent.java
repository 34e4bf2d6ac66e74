package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event;

/**
 * The gateway's reply code to a scene change; "0" means success.
 */
public class ModifyLanSceneCallbackEvent {

    private String response;

    public ModifyLanSceneCallbackEvent(String response) {
        this.response = response;
    }

    public String getResponse() {
        return response;
    }
}
