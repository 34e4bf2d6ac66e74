// Stand-in for Baidu speech recognition (com.baidu.speech): the listener of the recogniser's events.
package com.baidu.speech;

public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}
