// Stand-in for the magic mirror's general answer (com.obrolix.uzmirror): the service it came from
// and the text spoken.
package com.obrolix.uzmirror;

public class VoiceAnswer {
    private String service;
    private String text;

    public String getService() {
        return service;
    }

    public String getText() {
        return text;
    }
}
