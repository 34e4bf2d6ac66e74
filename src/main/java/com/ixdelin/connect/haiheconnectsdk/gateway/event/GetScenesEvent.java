/*
 * Wraps a list of Scene objects in one public field, initially null.
 */
package com.ixdelin.connect.haiheconnectsdk.gateway.event;

import com.ixdelin.connect.haiheconnectsdk.gateway.model.Scene;

import java.util.ArrayList;

public class GetScenesEvent {
    public ArrayList<Scene> scenes;
}
