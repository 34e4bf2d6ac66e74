/*
 * Sets up and drives the speech synthesiser from an InitConfig. init hands the engine its context,
 * listener, credentials and every param, then starts it with initTts. It reports the outcome to
 * mainHandler and returns whether the code was 0. speak, pause, resume and stop return the
 * engine's codes unchanged.
 */
package com.ixdelin.lianlianujia.uirebild.speak.SpeakUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.baidu.tts.client.SpeechSynthesizer;

import java.util.Map;

/**
 * The Baidu synthesiser, set up from an InitConfig. Its progress reaches the handler as text
 * messages (what 0): "初始化成功" or "初始化失败" after setup.
 */
public class MySyntherizer {
    protected SpeechSynthesizer mSpeechSynthesizer;
    protected Context context;
    protected Handler mainHandler;

    public MySyntherizer(Context context, InitConfig initConfig, Handler mainHandler) {
        this(context, mainHandler);
        init(initConfig);
    }

    /**
     * Leaves the engine unset, so a subclass using this constructor must call init before any
     * other method.
     */
    protected MySyntherizer(Context context, Handler mainHandler) {
        this.context = context;
        this.mainHandler = mainHandler;
    }

    protected boolean init(InitConfig config) {
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        mSpeechSynthesizer.setContext(context);
        mSpeechSynthesizer.setSpeechSynthesizerListener(config.getListener());
        mSpeechSynthesizer.setAppId(config.getAppId());
        mSpeechSynthesizer.setApiKey(config.getAppKey(), config.getSecretKey());
        // Params are applied before initTts so that they are in place when the engine starts. A
        // null map throws here.
        for (Map.Entry<String, String> e : config.getParams().entrySet()) {
            mSpeechSynthesizer.setParam(e.getKey(), e.getValue());
        }
        int result = mSpeechSynthesizer.initTts(config.getTtsMode());
        // A failure appends the code, so -1 ends the text with ": -1".
        sendToUiThread(result == 0 ? "合成引擎初始化成功" : "【error】合成引擎初始化失败 : " + result);
        return result == 0;
    }

    public int speak(String text) {
        return mSpeechSynthesizer.speak(text);
    }

    public int pause() {
        return mSpeechSynthesizer.pause();
    }

    public int resume() {
        return mSpeechSynthesizer.resume();
    }

    public int stop() {
        return mSpeechSynthesizer.stop();
    }

    public void release() {
        mSpeechSynthesizer.stop();
        mSpeechSynthesizer.release();
    }

    protected void sendToUiThread(String message) {
        // With no handler, the message is dropped.
        if (mainHandler != null) {
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = message;
            mainHandler.sendMessage(msg);
        }
    }
}
