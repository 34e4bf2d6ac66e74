package com.ixdelin.lianlianujia.uirebild.speak.event;

/**
 * What a voice command came to (type, and the device or scene named), to be spoken as the reply.
 */
public class SpeakReplyEvent {
    private int type;
    private String content;

    public SpeakReplyEvent(int type) {
        this.type = type;
    }

    public SpeakReplyEvent(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
