package com.ixdelin.lianlianujia.uirebild.speak.SpeakUtils;

import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 系统文本朗读辅助类（单例）
 */

public class TextToSpeechUtils {

    private TextToSpeech tts;

    private static TextToSpeechUtils instance;


    private TextToSpeechUtils() {
        initSpeech();
    }


    private void initSpeech() {
        // onInit runs after the constructor returns. Language, rate, pitch and voice are applied
        // only when status is SUCCESS.
        tts = new TextToSpeech(MyApp.getAppContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {

                if (status == TextToSpeech.SUCCESS) {
                    int result = tts.setLanguage(Locale.CHINA);
                    tts.setSpeechRate(1);
                    // 1 is normal speech rate; 0.7 gives a pitch below the normal 1.0.
                    tts.setPitch(0.7f);

                    //选择引擎声音包
                    Set voices = tts.getVoices();
                    // The Set's iteration order decides which voice sits at index 5. A voice is
                    // chosen only when more than five exist and that voice is Chinese.
                    List<Voice> localVoices = new ArrayList<>(voices);

                    if (localVoices.size() > 5 && localVoices.get(5).getLocale() != null
                            && Locale.CHINA.getLanguage().equals(localVoices.get(5).getLocale().getLanguage())) {
                        tts.setVoice(localVoices.get(5));
                    }
                    LogUtil.e("本地语音", voices.toString());

                    /** result值可以为以下几个
                     * final int LANG_MISSING_DATA：此程序丢失语言数据
                     * final int LANG_NOT_SUPPORTED：此程序不支持该语言
                     * final int LANG_AVAILABLE：表示语言可用，调用者支持语言的国家和变量国家
                     * final int LANG_COUNTRY_AVAILABLE：表示语言和国家/地区可用，但国家变量为空。
                     * final int LANG_COUNTRY_VAR_AVAILABLE：表示语言、国家/地区和国家可用。
                     */

                    if (result != TextToSpeech.LANG_COUNTRY_AVAILABLE && result != TextToSpeech.LANG_AVAILABLE
                            && result != TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE) {
                        // LANG_AVAILABLE, LANG_COUNTRY_AVAILABLE and LANG_COUNTRY_VAR_AVAILABLE count
                        // as supported here. Every other result reaches this
                        // toast.
                        ToastUtils.showToast("TTS不支持中文");
                        LogUtil.e("本地语音", "onInit=TTS不支持中文");
                    } else {
                        LogUtil.e("本地语音", "onInit=TTS支持中文");
                    }
                }
            }
        });

        // Progress callbacks only log. Nothing tracks playback state.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                LogUtil.e("本地语音", "onStart=" + utteranceId);
            }

            @Override
            public void onDone(String utteranceId) {
                LogUtil.e("本地语音", "onDone=" + utteranceId);
            }

            @Override
            public void onError(String utteranceId) {
                LogUtil.e("本地语音", "onError=" + utteranceId);

            }
        });
    }

    public static synchronized TextToSpeechUtils getInstance() {
        if (instance == null) {
            instance = new TextToSpeechUtils();
        }
        return instance;
    }


    /**
     * 开始朗读
     *
     * @param text 朗读文本
     */
    public void startSpeech(String text) {
        // After onDestory, tts is null and this call does nothing; getInstance then returns a
        // new object.
        if (tts != null) {
            if (tts.isSpeaking()) {
                tts.stop();
            }


            // Every utterance uses the app name as its id, so progress callbacks cannot tell
            // utterances apart.
            tts.speak(text,
                    TextToSpeech.QUEUE_FLUSH,//QUEUE_FLUSH 此模式会在播放前清理掉朗读队列
                    //QUEUE_ADD  此模式会将播报内容加到朗读队列末尾
                    //tts.QUEUE_FLUSH;当调用TextToSpeech.speak() 方法使文本转换为语音时，可以有两个选择的模式，一个是刷新模式TextToSpeech.QUEUE_FLUSH，另一个是添加模式TextToSpeech.QUEUE_ADD，
// 在添加模式下，当前朗读文本会添加到朗读列表里面，所以你会等播放完语音才会听到声音，而在刷新模式情况下，直接停止当前的语音，读取新添加的文本内容

                    null,//设置一些参数
                    MyApp.getAppContext().getString(R.string.app_name));

        }
    }

    /**
     * shutdown releases the engine; this object cannot speak again afterwards.
     */
    public void onDestory() {
        if (tts != null) {
            tts.stop();
            // 不管是否正在朗读TTS都被打断
            tts.shutdown();
            // 关闭，释放资源
            tts = null;
        }
        synchronized (TextToSpeechUtils.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
