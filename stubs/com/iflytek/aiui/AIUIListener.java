// Stand-in for iFlytek AIUI (com.iflytek.aiui): the agent's listener.
package com.iflytek.aiui;

public interface AIUIListener {
    void onEvent(AIUIEvent event);
}
