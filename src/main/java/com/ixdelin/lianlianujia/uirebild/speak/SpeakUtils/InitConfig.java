/*
 * Carries everything MySyntherizer.init needs in one object. It offers getters only, so the
 * references it holds are fixed after construction.
 */
package com.ixdelin.lianlianujia.uirebild.speak.SpeakUtils;

import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

import java.util.Map;

/**
 * What the synthesiser is set up with: keys, mode, voice parameters and the listener.
 */
public class InitConfig {
    private String appId;
    private String appKey;
    private String secretKey;
    private TtsMode ttsMode;
    /**
     * Stored as passed, not copied, so later changes by the caller show up when init applies each
     * entry. It must not be null.
     */
    private Map<String, String> params;
    /**
     * Given to the engine before initTts, so it hears events from start-up on.
     */
    private SpeechSynthesizerListener listener;

    public InitConfig(String appId, String appKey, String secretKey, TtsMode ttsMode,
                      Map<String, String> params, SpeechSynthesizerListener listener) {
        this.appId = appId;
        this.appKey = appKey;
        this.secretKey = secretKey;
        this.ttsMode = ttsMode;
        this.params = params;
        this.listener = listener;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public TtsMode getTtsMode() {
        return ttsMode;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public SpeechSynthesizerListener getListener() {
        return listener;
    }
}
