// Stand-in for iFlytek speech recognition (com.iflytek.cloud). No microphone or cloud: what the
// user says comes from the speech stand-in's StandInVoice and is given back as one final plain
// result; with nothing said, error 10118 ("no speech").
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.speech.StandInVoice;

public class SpeechRecognizer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecognizerListener listener;

    public static SpeechRecognizer createRecognizer(Context context, Object initListener) {
        return new SpeechRecognizer();
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startListening(RecognizerListener l) {
        listener = l;
        l.onBeginOfSpeech();
        handler.post(() -> {
            if (listener != l) {
                return;
            }
            String text = StandInVoice.next();
            l.onEndOfSpeech();
            if (text == null || text.isEmpty()) {
                l.onError(new SpeechError(10118, "no speech"));
            } else {
                l.onResult(new RecognizerResult(text), true);
            }
            listener = null;
        });
        return 0;
    }

    public void stopListening() {
    }

    public void cancel() {
        listener = null;
    }
}
