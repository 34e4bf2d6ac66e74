/*
 * Wraps one string, given to the constructor or to setSpeak and read through getSpeak; it is not
 * checked for null or empty.
 */
package com.ixdelin.lianlianujia.rxbus.event;

/** A sentence to speak aloud. */
public class SpeakEvent {
    private String speak;

    public SpeakEvent(String speak) {
        this.speak = speak;
    }

    public String getSpeak() {
        return speak;
    }

    public void setSpeak(String speak) {
        this.speak = speak;
    }
}
