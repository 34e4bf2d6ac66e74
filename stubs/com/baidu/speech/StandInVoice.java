// Stand-in for the microphone of the speech stand-ins (Baidu and iFlytek): what the user says,
// as text. Not part of either SDK.
package com.baidu.speech;

import java.util.ArrayDeque;

public class StandInVoice {
    private static final ArrayDeque<String> said = new ArrayDeque<>();

    /** The user says this; the next recognition hears it. */
    public static synchronized void say(String text) {
        said.add(text);
    }

    /** The next utterance, or the system property "standin.voice" (read once), or null. */
    public static synchronized String next() {
        if (said.isEmpty()) {
            String prop = System.getProperty("standin.voice");
            if (prop != null) {
                System.clearProperty("standin.voice");
                return prop;
            }
            return null;
        }
        return said.poll();
    }
}
