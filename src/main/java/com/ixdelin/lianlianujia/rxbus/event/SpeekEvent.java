/*
 * Holds the recognised text in one string field, set by the constructor or by setContent and read
 * through getContent, with no checks.
 */
package com.ixdelin.lianlianujia.rxbus.event;

/** Text the voice recogniser heard. */
public class SpeekEvent {
    private String content;

    public SpeekEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
