/*
 * Serializable scene made of an id, a name, an image position and its device list. The
 * MessageEntry constructor shares that list instead of copying it, so a change to either list
 * shows in both.
 */
package com.ixdelin.connect.haiheconnectsdk.gateway.model;

import com.ixdelin.connect.haiheconnectsdk.gateway.model.messagemodel.Device;
import com.ixdelin.connect.haiheconnectsdk.gateway.model.messagemodel.MessageEntry;

import java.io.Serializable;
import java.util.ArrayList;

public class Scene implements Serializable {
    public Integer sceneId;
    public String sceneName;
    public ArrayList<Device> devices;
    public Integer sceneImagePosition;//场景图片编号
    public Scene(){

    }
    public Scene(MessageEntry messageEntry){
        this.sceneId=messageEntry.sceneId;
        this.sceneName=messageEntry.sceneName;
        this.devices=messageEntry.devices;
        this.sceneImagePosition=messageEntry.sceneImagePosition;
    }

}
