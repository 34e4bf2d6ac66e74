// Stand-in for Baidu TTS (com.baidu.tts.client). There is no loudspeaker: each text spoken is
// written to the log (tag "SpeechSynthesizer") and to standard output, with the callbacks the
// real synthesiser gives. Without a context or after release, speak fails (-1).
package com.baidu.tts.client;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "spd_speaker";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String MIX_MODE_DEFAULT = "DEFAULT";

    private static SpeechSynthesizer instance;
    private Context context;
    private SpeechSynthesizerListener listener;
    private final Map<String, String> params = new HashMap<>();
    private boolean ready;
    private int utterances;

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setAppId(String appId) {
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public int initTts(TtsMode mode) {
        ready = context != null;
        return ready ? 0 : -1;
    }

    public int speak(String text) {
        if (!ready || text == null) {
            return -1;
        }
        String id = String.valueOf(utterances++);
        Log.i("SpeechSynthesizer", text);
        System.out.println("[tts] " + text);
        // All four callbacks run here, on the caller's thread, before speak returns, and no audio
        // data or progress callbacks ever come; the real synthesiser speaks asynchronously and
        // calls back later from its own threads.
        if (listener != null) {
            listener.onSynthesizeStart(id);
            listener.onSynthesizeFinish(id);
            listener.onSpeechStart(id);
            listener.onSpeechFinish(id);
        }
        return 0;
    }

    public int pause() {
        return 0;
    }

    public int resume() {
        return 0;
    }

    public int stop() {
        return 0;
    }

    public void release() {
        ready = false;
        instance = null;
    }
}
