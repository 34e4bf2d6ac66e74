// Stand-in for Baidu TTS (com.baidu.tts.client): online or mixed synthesis.
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE, MIX
}
