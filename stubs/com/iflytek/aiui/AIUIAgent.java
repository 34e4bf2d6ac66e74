// Stand-in for iFlytek AIUI (com.iflytek.aiui), the voice agent. No microphone or cloud: start
// recording (22) hears the next utterance of the speech stand-in's StandInVoice and answers with
// one final dictation ("iat") result event (1), then the end of recording (2); a TTS message (27)
// gives the TTS event (15). Other messages are taken without an answer.
package com.iflytek.aiui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.speech.StandInVoice;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class AIUIAgent {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AIUIListener listener;

    private AIUIAgent(AIUIListener listener) {
        this.listener = listener;
    }

    public static AIUIAgent createAgent(Context context, String params, AIUIListener listener) {
        return new AIUIAgent(listener);
    }

    public void sendMessage(AIUIMessage msg) {
        if (msg.msgType == 22) {
            handler.post(this::hear);
        } else if (msg.msgType == 27) {
            handler.post(() -> listener.onEvent(new AIUIEvent(15, msg.arg1, 0, msg.params, new Bundle())));
        }
    }

    private void hear() {
        String text = StandInVoice.next();
        if (text != null && !text.isEmpty()) {
            try {
                JSONObject cnt = new JSONObject().put("text", new JSONObject().put("ls", true)
                        .put("ws", new JSONArray().put(new JSONObject().put("cw",
                                new JSONArray().put(new JSONObject().put("w", text))))));
                JSONObject info = new JSONObject().put("data", new JSONArray().put(new JSONObject()
                        .put("params", new JSONObject().put("sub", "iat"))
                        .put("content", new JSONArray().put(new JSONObject().put("cnt_id", "0")))));
                Bundle data = new Bundle();
                data.putLong("eos_rslt", 0);
                data.putByteArray("0", cnt.toString().getBytes(StandardCharsets.UTF_8));
                listener.onEvent(new AIUIEvent(1, 0, 0, info.toString(), data));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        listener.onEvent(new AIUIEvent(2, 0, 0, "", new Bundle()));
    }
}
