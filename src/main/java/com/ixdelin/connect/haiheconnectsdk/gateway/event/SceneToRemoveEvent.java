/*
 * Pairs a removal success flag with the numeric scene id in public fields.
 */
package com.ixdelin.connect.haiheconnectsdk.gateway.event;

public class SceneToRemoveEvent {
    public boolean isSuccess;
    public int sceneId;
}
