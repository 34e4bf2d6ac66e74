/*
 * Pairs an execution success flag with the numeric scene id in public fields.
 */
package com.ixdelin.connect.haiheconnectsdk.gateway.event;

public class SceneExcuteEvent {
    public boolean isSuccess;
    public int sceneId;
}
