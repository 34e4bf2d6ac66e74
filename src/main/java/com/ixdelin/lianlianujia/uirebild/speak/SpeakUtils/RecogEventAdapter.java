/*
 * Receives speech-recognition events from the Baidu speech SDK through onEvent and forwards each
 * one to a single IRecogListener callback, chosen by the event name. For result and finish events,
 * the JSON in params is parsed by RecogResult.parseJson. Flags on the parsed result pick the
 * final, partial or NLU callback, or the error or success finish callback. Volume events are
 * parsed here into the private Volume holder.
 */
package com.ixdelin.lianlianujia.uirebild.speak.SpeakUtils;

import android.util.Log;

import com.baidu.speech.EventListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 识别事件adapter
 */
public class RecogEventAdapter implements EventListener {

    private static final String TAG = "RecogEventAdapter";

    /**
     * Set once in the constructor and called for every matched event without a null check, so it
     * must be non-null.
     */
    private IRecogListener listener;

    public RecogEventAdapter(IRecogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        Log.i(TAG, "name:" + name + "; params:" + params);
        // Names that match no branch are only logged and reach no callback.
        if (name.equals("asr.loaded")) {
            // 离线命令词初始化和清理成功调用

            listener.onOfflineLoaded();
        } else if (name.equals("asr.unloaded")) {
            // 在线和离线识别引擎加载和卸载完成
            listener.onOfflineUnLoaded();
        } else if (name.equals("asr.ready")) {
            // 引擎准备就绪，可以开始说话
            listener.onAsrReady();
        } else if (name.equals("asr.begin")) {
            // 引擎开始识别
            listener.onAsrBegin();
        } else if (name.equals("asr.end")) {
            // 引擎识别结束
            listener.onAsrEnd();
        } else if (name.equals("asr.partial")) {
            // 语义解析结果，json文件。分为临时识别结果，最终识别结果，离线识别结果，在线识别结果。

            RecogResult result = RecogResult.parseJson(params);

            String[] results = result.getResultsRecognition();

            // Checks run in the order final, partial, NLU, so a result that carries more than one
            // flag reaches only the first matching callback. A result with none of the flags
            // produces no callback.
            if (result.isFinalResult()) {
                // 最终识别结果
                listener.onAsrFinalResult(results, result);
            } else if (result.isPartialResult()) {
                // 临时识别结果
                listener.onAsrPartialResult(results, result);
            } else if (result.isNluResult()) {
                // 在线识别语义解析结果
                listener.onAsrOnlineNluResult(new String(data, offset, length));
            }
        } else if (name.equals("asr.finish")) {
            // 识别结束 , 结束时调用

            RecogResult result = RecogResult.parseJson(params);


            // An error result goes to onAsrFinishError with main code, sub code and description;
            // otherwise onAsrFinish receives the whole parsed result.
            if (result.hasError()) {
                int errorCode = result.getError();
                int subErrorCode = result.getSubError();
                listener.onAsrFinishError(errorCode, subErrorCode, result.getDesc(), result);
            } else {
                listener.onAsrFinish(result);
            }
        } else if (name.equals("asr.long-speech.finish")) {
            // 长语音

            listener.onAsrLongFinish();
        } else if (name.equals("asr.exit")) {
            // 开始调用第一次调用。在调用了stop，cancel时再次回调

            listener.onAsrExit();
        } else if (name.equals("asr.volume")) {
            // 识别过程中周期性回调，包含输入音量
            Volume vol = parseVolumeJson(params);
            // If parsing stopped early, fields not yet read keep -1; for example, a missing
            // volume-percent key leaves both values at -1.
            listener.onAsrVolume(vol.volumePercent, vol.volume);
        } else if (name.equals("asr.audio")) {
            // 回传录音数据。


            int length1 = data.length;


            // Only the slice from offset for length bytes is meant for the listener, so all three
            // are passed on.
            listener.onAsrAudio(data, offset, length);
        }
    }

    /**
     * Never returns null; a JSON error is printed and the holder is returned with whatever was
     * read before the failure.
     */
    private Volume parseVolumeJson(String jsonStr) {
        Volume vol = new Volume();
        vol.origalJson = jsonStr;
        try {
            JSONObject json = new JSONObject(jsonStr);
            vol.volumePercent = json.getInt("volume-percent");
            vol.volume = json.getInt("volume");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return vol;
    }

    /**
     * Default -1 marks a value that was not read from the JSON; origalJson keeps the raw text.
     */
    private class Volume {
        private String origalJson;
        private int volumePercent = -1;
        private int volume = -1;

    }


}
