/*
 * Carries one int language choice, set in the constructor and never changed afterwards.
 */
package com.ixdelin.lianlianujia.uirebild.speak.event;

/**
 * The language chosen for recognition.
 */
public class SpeakTypeEvent {
    private int type;

    public SpeakTypeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
