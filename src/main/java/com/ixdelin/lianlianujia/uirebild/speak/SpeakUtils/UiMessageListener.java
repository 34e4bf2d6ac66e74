/*
 * Forwards three synthesiser callbacks to mainHandler as what-0 messages whose text includes the
 * utterance id: speech start, speech finish and error. Each message is sent on whatever thread the
 * engine calls back on, and the handler's looper decides where it is read.
 */
package com.ixdelin.lianlianujia.uirebild.speak.SpeakUtils;

import android.os.Handler;
import android.os.Message;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;

/**
 * Hands the synthesiser's playback events to the handler as text messages (what 0):
 * "播放开始", "播放结束" and "错误发生".
 */
public class UiMessageListener implements SpeechSynthesizerListener {
    /**
     * Must not be null, because send uses it without a check.
     */
    private final Handler mainHandler;

    public UiMessageListener(Handler mainHandler) {
        this.mainHandler = mainHandler;
    }

    @Override public void onSynthesizeStart(String utteranceId) { }
    @Override public void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress) { }
    @Override public void onSynthesizeFinish(String utteranceId) { }

    @Override
    public void onSpeechStart(String utteranceId) {
        send("播放开始回调, 序列号:" + utteranceId);
    }

    @Override public void onSpeechProgressChanged(String utteranceId, int progress) { }

    @Override
    public void onSpeechFinish(String utteranceId) {
        send("播放结束回调, 序列号:" + utteranceId);
    }

    @Override
    public void onError(String utteranceId, SpeechError speechError) {
        // The SpeechError goes in through its toString text.
        send("错误发生：" + speechError + "，序列号:" + utteranceId);
    }

    private void send(String text) {
        Message msg = Message.obtain();
        msg.what = 0;
        msg.obj = text;
        mainHandler.sendMessage(msg);
    }
}
