/*
 * Wraps a NonBlockSyntherizer for online Baidu text-to-speech behind a lazily created singleton.
 * Construction builds an InitConfig from the app credentials, the online mode and fixed voice
 * parameters. It passes that config, together with a main-thread Handler, to the synthesizer, and
 * a UiMessageListener posts to the same handler. The handler reads status text from messages with
 * what 0 and keeps isInitSuccess and isPlaying in step by matching substrings. speak forwards text
 * only after initialization has been reported successful.
 */
package com.ixdelin.lianlianujia.uirebild.speak.SpeakUtils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 百度语音合成
 */

public class SpeakTTSUtils {
    protected String appId = "YOUR_APP_ID";

    protected String appKey = "YOUR_APP_KEY";

    protected String secretKey = "YOUR_SECRET_KEY";

    /**
     * Online mode means synthesis depends on the network, which is why failures here show a
     * network toast.
     */
    protected TtsMode ttsMode = TtsMode.ONLINE;

    protected MySyntherizer nonBlockSyntherizer;

    private static SpeakTTSUtils instance;

    /**
     * Field initializers, including handler, run before this body, so initialTts already has a
     * non-null handler to pass on.
     */
    private SpeakTTSUtils() {
        initialTts();
    }

    private SpeechSynthesizerListener listener;
    /**
     * Becomes true only when a handler message contains the init-success text; until then speak
     * takes the rebuild path.
     */
    private boolean isInitSuccess = false;
    private boolean isPlaying = false;

    /**
     * Bound to the main looper, so both flags are written on the main thread whatever thread posts
     * the message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                String str = (String) msg.obj;
                if (!TextUtils.isEmpty(str)) {
                    LogUtil.e("百度语音tts", str);
                    // The init check and the playback check are separate chains, so a single
                    // message can update both flags.
                    if (str.contains("初始化成功")) {
                        isInitSuccess = true;
                    } else if (str.contains("初始化失败")) {
                        isInitSuccess = false;
                    }

                    if (str.contains("播放开始")) {
                        isPlaying = true;
                    } else if (str.contains("播放结束")) {
                        isPlaying = false;
                    } else if (str.contains("错误发生")) {
                        isPlaying = false;
                    }
                }
            }
        }
    };

    /**
     * Synchronized so two threads calling at once do not each build a synthesizer.
     */
    public static synchronized SpeakTTSUtils getInstance() {
        if (instance == null) {
            instance = new SpeakTTSUtils();
        }
        return instance;
    }


    private void initialTts() {
        InitConfig config = getInitConfig(new UiMessageListener(handler));

        nonBlockSyntherizer = new NonBlockSyntherizer(MyApp.getAppContext(), config, handler);
    }


    /**
     * Protected so a subclass can change the voice settings; getInitConfig reads it each time a
     * config is built.
     */
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(SpeechSynthesizer.PARAM_SPEAKER, "0");
        params.put(SpeechSynthesizer.PARAM_VOLUME, "15");
        params.put(SpeechSynthesizer.PARAM_SPEED, "5");
        params.put(SpeechSynthesizer.PARAM_PITCH, "7");
        params.put(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_DEFAULT);
        return params;
    }

    protected InitConfig getInitConfig(SpeechSynthesizerListener listener) {
        Map<String, String> params = getParams();
        InitConfig initConfig = new InitConfig(appId, appKey, secretKey, ttsMode, params, listener);
        return initConfig;
    }

    /**
     * 朗读
     *
     * @param text 朗读的文本
     */
    public void speak(String text) {
        // A return of 0 means the synthesizer accepted the text; any other value shows the network
        // toast.
        int result = 0;
        // If init has not succeeded, the old synthesizer is released and a new instance replaces the
        // singleton and restarts init. This text is not spoken, and callers holding the old
        // reference keep the old object.
        if (isInitSuccess) {
            result = nonBlockSyntherizer.speak(text);

            if (result != 0)
                ToastUtils.showToast("网络异常");
            else {
                nonBlockSyntherizer.pause();
                nonBlockSyntherizer.resume();
            }
        } else {
            relase();
            instance = new SpeakTTSUtils();
            ToastUtils.showToast("网络异常");
        }
    }

    /**
     * 释放资源
     */
    public void relase() {
        // isPlaying is cleared here because the synthesizer may send no play-finished message
        // after release.
        if (nonBlockSyntherizer != null) {
            isPlaying = false;
            nonBlockSyntherizer.release();
        }
    }

    /**
     * 停止朗读
     */
    public void stop() {

        // Clears isPlaying at once instead of waiting for a handler message, so isPlaying reads
        // false right after the call.
        if (nonBlockSyntherizer != null) {
            isPlaying = false;
            nonBlockSyntherizer.stop();
        }
    }

    /**
     * Reflects the last status message the main thread handled, so it can lag the engine's real
     * state.
     */
    public boolean isPlaying() {
        return isPlaying;
    }

}
