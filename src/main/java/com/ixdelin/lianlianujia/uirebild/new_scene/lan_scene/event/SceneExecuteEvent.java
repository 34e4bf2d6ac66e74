package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event;

/**
 * The gateway's reply to running a LAN scene: the scene's id and its result code ("0" is success).
 */
public class SceneExecuteEvent {

    private String sceneId;
    private String response;

    public SceneExecuteEvent(String sceneId, String response) {
        this.sceneId = sceneId;
        this.response = response;
    }

    public String getSceneId() {
        return sceneId;
    }

    public String getResponse() {
        return response;
    }
}
