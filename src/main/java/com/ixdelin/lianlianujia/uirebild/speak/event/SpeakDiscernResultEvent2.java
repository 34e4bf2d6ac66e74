package com.ixdelin.lianlianujia.uirebild.speak.event;

/**
 * The text a recogniser made of what the user said.
 */
public class SpeakDiscernResultEvent2 {
    private String content;

    public SpeakDiscernResultEvent2(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
