/*
 * Contract for a chat participant. chat takes text lines tagged with a SEND_FROM_* origin,
 * toggleChatIndicator takes an INDICATOR_* state, and both constant groups reuse the values 0 to
 * 2.
 */
package com.ixdelin.lianlianujia.speak;

import android.app.Activity;

public interface Chatter {
    int SEND_FROM_ME = 0;
    int SEND_FROM_OP = 1;
    int SEND_FROM_OP_INSTRUCT = 2;
    int INDICATOR_ON = 0;
    int INDICATOR_DELETE = 1;
    int INDICATOR_OFF = 2;

    Activity getActivity();

    void chat(final String[] txt, final int sendFrom);

    void instruct(final String txt);

    boolean isEnabled();

    void toggleChatButton(final boolean pressedDown);

    void toggleChatLong(final boolean isOn);

    void toggleChatIndicator(final int status);
}
