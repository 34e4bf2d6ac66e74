/*
 * Pairs an add success flag with the affected Scene in public fields.
 */
package com.ixdelin.connect.haiheconnectsdk.gateway.event;

import com.ixdelin.connect.haiheconnectsdk.gateway.model.Scene;

public class SceneToAddEvent {
    public boolean isSuccess;
    public Scene scene;
}
