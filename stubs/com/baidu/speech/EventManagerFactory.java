// Stand-in for Baidu speech recognition (com.baidu.speech). There is no microphone and no cloud
// recogniser: what the user says is handed in as text (StandInVoice.say, or the system property
// "standin.voice" for the next utterance) and comes back as the events the real recogniser sends,
// on the main thread. With nothing said, recognition ends with error 7 ("no match").
package com.baidu.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class EventManagerFactory {

    /**
     * The context and the name are ignored, so each call gives a speech recogniser; the real
     * factory chooses the engine by this name, such as "asr" for recognition.
     */
    public static EventManager create(Context context, String name) {
        return new Recogniser();
    }

    static class Recogniser implements EventManager {
        private final List<EventListener> listeners = new ArrayList<>();
        private final Handler handler = new Handler(Looper.getMainLooper());
        private boolean listening;

        @Override
        public void registerListener(EventListener listener) {
            listeners.add(listener);
        }

        @Override
        public void unregisterListener(EventListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void send(String name, String params, byte[] data, int offset, int length) {
            if ("asr.start".equals(name)) {
                listening = true;
                emit("asr.ready", "{}");
                emit("asr.begin", "{}");
                handler.post(this::hear);
            } else if ("asr.stop".equals(name) || "asr.cancel".equals(name)) {
                if (listening) {
                    listening = false;
                    emit("asr.exit", "{}");
                }
            }
        }

        private void hear() {
            if (!listening) {
                return;
            }
            String text = StandInVoice.next();
            try {
                emit("asr.end", "{}");
                if (text == null || text.trim().isEmpty()) {
                    emit("asr.finish", new JSONObject().put("error", 7).put("sub_error", 7001)
                            .put("desc", "No recognition result match").toString());
                } else {
                    JSONObject result = new JSONObject()
                            .put("results_recognition", new JSONArray().put(text))
                            .put("best_result", text).put("result_type", "final_result");
                    emit("asr.partial", result.toString());
                    emit("asr.finish", new JSONObject().put("error", 0).put("sub_error", 0)
                            .put("desc", "Speech Recognize success.").toString());
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            listening = false;
            emit("asr.exit", "{}");
        }

        private void emit(String name, String params) {
            for (EventListener l : new ArrayList<>(listeners)) {
                l.onEvent(name, params, null, 0, 0);
            }
        }
    }
}
