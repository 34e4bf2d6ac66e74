/*
 * Keeps one recognition engine for the whole process. The first getInstance creates it with the
 * application context and registers a RecogEventAdapter around RecogListener. start, stop and
 * release reach the engine as named events with JSON parameters. Final texts come back through the
 * adapter to RecogListener, which posts them on RxBus and then hands them to
 * SpeakContorlDeviceUtils. After release the instance is dropped, so the next getInstance builds a
 * fresh engine and listener.
 */
package com.ixdelin.lianlianujia.uirebild.speak.SpeakUtils;

import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.speak.event.SpeakAsrExitEvent;
import com.ixdelin.lianlianujia.uirebild.speak.event.SpeakDiscernResultEvent;
import com.ixdelin.lianlianujia.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Baidu speech recognition for the voice assistant. start(pid) listens in the language the pid
 * names (1537 Mandarin, 1637 Cantonese, 1737 English, 1837 Sichuanese); the final text is posted
 * as a SpeakDiscernResultEvent and handed to SpeakContorlDeviceUtils, which acts on it.
 */
public class MyRecognizer {
    private static MyRecognizer instance;
    private EventManager asr;
    private RecogEventAdapter eventListener;

    private MyRecognizer() {
        asr = EventManagerFactory.create(MyApp.getAppContext(), "asr");
        eventListener = new RecogEventAdapter(new RecogListener());
        asr.registerListener(eventListener);
    }

    /**
     * Synchronized so that two threads racing on first use can't create two engines.
     */
    public static synchronized MyRecognizer getInstance() {
        if (instance == null) {
            instance = new MyRecognizer();
        }
        return instance;
    }

    public void start(int pid) {
        JSONObject params = new JSONObject();
        try {
            params.put("pid", pid);
            // Volume reports are switched off; onAsrVolume ignores them anyway.
            params.put("accept-audio-volume", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // No audio data goes with a command, hence null and two zeros.
        asr.send("asr.start", params.toString(), null, 0, 0);
    }

    public void stop() {
        asr.send("asr.stop", "{}", null, 0, 0);
    }

    public void release() {
        // Cancel is sent while the adapter is still registered, before the listener is removed.
        asr.send("asr.cancel", "{}", null, 0, 0);
        asr.unregisterListener(eventListener);
        instance = null;
    }

    private static class RecogListener implements IRecogListener {
        @Override public void onAsrReady() { }
        @Override public void onAsrBegin() { }
        @Override public void onAsrEnd() { }
        @Override public void onAsrPartialResult(String[] results, RecogResult recogResult) { }
        @Override public void onAsrOnlineNluResult(String nluResult) { }

        @Override
        public void onAsrFinalResult(String[] results, RecogResult recogResult) {
            // A final result with no candidates is ignored. Otherwise only the first candidate is
            // used, so of ["a", "b"] only "a" is posted and acted on.
            if (results == null || results.length == 0) {
                return;
            }
            RxBus.getInstance().post(new SpeakDiscernResultEvent(results[0]));
            SpeakContorlDeviceUtils.getInstance().onResult(results[0]);
        }

        @Override public void onAsrFinish(RecogResult recogResult) { }

        @Override
        public void onAsrFinishError(int errorCode, int subErrorCode, String descMessage, RecogResult recogResult) {
            // Errors are only logged; no event is posted from here.
            LogUtil.e("语音识别错误", errorCode + "/" + subErrorCode + ":" + descMessage);
        }

        @Override public void onAsrLongFinish() { }
        @Override public void onAsrVolume(int volumePercent, int volume) { }
        @Override public void onAsrAudio(byte[] data, int offset, int length) { }

        @Override
        public void onAsrExit() {
            RxBus.getInstance().post(new SpeakAsrExitEvent());
        }

        @Override public void onOfflineLoaded() { }
        @Override public void onOfflineUnLoaded() { }
    }
}
