/*
 * Wraps one SpeekEvent in a distinct event class. The wrapped instance is stored and returned by
 * reference, with no checks.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event;

import com.ixdelin.lianlianujia.rxbus.event.SpeekEvent;

public class SpeakNoPublicSceneEvent {
    private SpeekEvent speekEvent;

    public SpeakNoPublicSceneEvent(SpeekEvent speekEvent) {
        this.speekEvent = speekEvent;
    }

    public SpeekEvent getSpeekEvent() {
        return speekEvent;
    }

    public void setSpeekEvent(SpeekEvent speekEvent) {
        this.speekEvent = speekEvent;
    }
}
