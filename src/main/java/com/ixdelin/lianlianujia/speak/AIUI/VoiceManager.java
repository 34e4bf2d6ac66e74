/*
 * Drives AIUI speech input from an eager singleton whose constructor creates the agent with a
 * listener and at once sends a type 7 message. startSpeak stops any TTS playback and starts audio
 * capture with a type 22 message, and it resets the partial-result buffer unless wakeup mode is
 * on; endSpeak sends type 23 to stop capture. The listener passes type 1 events to processResult,
 * which unpacks the JSON and binary payload and hands dictation ("iat") content to
 * processIATResult. There, progressive partial results are assembled by sequence number in
 * mIATPGSStack. The mAudioRecording flag is shared between the send methods and the listener,
 * which clears it on type 2 events.
 */
package com.ixdelin.lianlianujia.speak.AIUI;

import android.text.TextUtils;

import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.iflytek.aiui.AIUIAgent;
import com.iflytek.aiui.AIUIEvent;
import com.iflytek.aiui.AIUIListener;
import com.iflytek.aiui.AIUIMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoiceManager {
    // 内置配置文件功能标签
    private static final String ASSETS_CONFIG_PATH = "cfg/aiui_phone.cfg";
    // 外置配置文件功能标签
    private static final String SDCARD_CONFIG_PATH = "/sdcard/AIUI/cfg/aiui.cfg";
    /**
     * Cuts the path at its last slash to give "/sdcard/AIUI/cfg", the directory created when no
     * config file exists there yet.
     */
    private static final String SDCARD_CONFIG_DIR =SDCARD_CONFIG_PATH.substring(0,SDCARD_CONFIG_PATH.lastIndexOf("/"));
    private  AIUIAgent mAgent;
    private  AIUIConfigCenter mConfigManager;
    /**
     * Makes startRecordAudio and stopRecordAudio send their messages only when the state changes,
     * so repeated calls send nothing.
     */
    private boolean mAudioRecording = false;
    private long mAudioStart = System.currentTimeMillis();

    private boolean mWakeUpEnable = false;

    /**
     * Indexed by each partial result's "sn" value, so sn must lie in 0..255; a larger value
     * throws, and processResult's catch swallows the error.
     */
    private String[] mIATPGSStack = new String[256];
    /**
     * Receives one finished utterance each time a result marked last ("ls") arrives, in arrival
     * order.
     */
    private List<String> mInterResultStack = new ArrayList<>();

    private Storage mStorage;

    /**
     * Eager singleton. The constructor creates the agent and sends the type 7 message before any
     * caller can use it.
     */
    private static VoiceManager voiceManager = new VoiceManager();

    public static VoiceManager getInstance() {
        return voiceManager;
    }

    private VoiceManager() {
        mStorage=new Storage(MyApp.getAppContext());
        AIUIConfigCenter configCenter = new AIUIConfigCenter(MyApp.getAppContext(), "YOUR_APP_ID", "YOUR_APP_KEY", "mian");//id、key、数据标记
        mAgent = AIUIAgent.createAgent(MyApp.getAppContext(), configCenter.mAIUIConfig.toString(), new AIUIListener() {
            @Override
            public void onEvent(AIUIEvent event) {
                LogUtil.e("语音返回", event.info+"/"+event.eventType+"/");
                switch (event.eventType) {
                    case 1: { // 结果事件
                        processResult(event);//解析返回的数据
                        break;
                    }
                    // Clearing the flag here lets the next startRecordAudio send a fresh start
                    // message even though stopRecordAudio was never called.
                    case 2: {
                        mAudioRecording=false;
                        break;
                    }
                    // In wakeup mode the buffer reset waits for this event instead of happening in
                    // startSpeak.
                    case 4: { // 唤醒事件
                        if (mWakeUpEnable) {
                            beginAudio();
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        });
        // The message is sent only after createAgent has assigned mAgent, because sendMessage
        // dereferences it.
        AIUIMessage mStartAgentMsg = new AIUIMessage();
        mStartAgentMsg.msgType = 7;
        sendMessage(mStartAgentMsg);
    }

    /**
     * Prefers the sdcard file and falls back to the asset, then copies whichever was found back to
     * the sdcard path. It returns an empty object when neither exists, and null when the text is
     * not valid JSON.
     */
    private JSONObject retrieveAIUIConfig() {
        String sdcardConfig = mStorage.readSDFile(SDCARD_CONFIG_PATH);
        String assetsConfig = sdcardConfig != null ? sdcardConfig : mStorage.readAssetFile(ASSETS_CONFIG_PATH);
        if(sdcardConfig == null) {
            // The directory is created before writeSDFile so that the copy has somewhere to land.
            File configDir = new File(SDCARD_CONFIG_DIR);
            configDir.mkdirs();
        }

        try {
            if(assetsConfig != null) {
                mStorage.writeSDFile(SDCARD_CONFIG_PATH, assetsConfig.getBytes());
                return new JSONObject(assetsConfig);
            }else {
                return new JSONObject();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void startSpeak() {
        // Synthesis is stopped before capture starts, and each later step depends on that order.
        TTSManager.getInstance().stopTTS();//如果正在播放声音要停止
        startRecordAudio();
        if(!mWakeUpEnable) {
            beginAudio();//开始语音听写或语义理解（长按模式）
        }
    }

    public void endSpeak() {
        stopRecordAudio();
    }

    public void startRecordAudio() {
        if(!mAudioRecording) {
            // The full params string is "data_type=audio,sample_rate=16000,dwa=wpgs".
            String params = "data_type=audio,sample_rate=16000";
            params += ",dwa=wpgs";

            AIUIMessage mStartMsg = new AIUIMessage(22, 0, 0,
                    params, null);
            sendMessage(mStartMsg);

            // The flag is set right after sending, which makes a second startSpeak a no-op until
            // type 23 is sent or a type 2 event arrives.
            mAudioRecording = true;
        }
    }

    public void stopRecordAudio() {
        if(mAudioRecording) {
            AIUIMessage mStopMsg = new AIUIMessage(23, 0, 0, null, null);
            sendMessage(mStopMsg);
            mAudioRecording = false;
        }
    }

    private void beginAudio() {
        mAudioStart = System.currentTimeMillis();
        // 清空听写结果缓存
        for(int i = 0; i < mIATPGSStack.length; i++) {
            mIATPGSStack[i] = null;
        }
    }

    private void sendMessage(AIUIMessage msg) {
        mAgent.sendMessage(msg);
    }

    private void processResult(AIUIEvent event) {
        try {
            JSONObject bizParamJson = new JSONObject(event.info);
            // Expects {"data":[{"params":{"sub":…},"content":[{"cnt_id":…}]}]}; a missing key
            // throws JSONException, which the catch below handles.
            JSONObject data = bizParamJson.getJSONArray("data").getJSONObject(0);
            JSONObject params = data.getJSONObject("params");
            JSONObject contentJson = data.getJSONArray("content").getJSONObject(0);
            LogUtil.e("语音结果",bizParamJson.toString());

            event.data.getLong("eos_rslt", -1);

            String sub = params.optString("sub");
            // TTS results are skipped. For other results the payload bytes are looked up in
            // event.data under the cnt_id key and decoded as UTF-8.
            if (contentJson.has("cnt_id") && !sub.equals("tts")) {

                String cnt_id = contentJson.getString("cnt_id");
                byte[] buffer = event.data.getByteArray(cnt_id);
                String cntStr = new String(buffer, "utf-8");

                JSONObject cntJson = new JSONObject(cntStr);
                if("nlp".equals(sub)) {
                    JSONObject intent = cntJson.optJSONObject("intent");
                    if(intent != null) {
                        intent.length();
                    }
                } else if("iat".equals(sub)) {
                    processIATResult(cntJson);
                }
                }
            }catch (Throwable e) {
                e.printStackTrace();
            }
    }

    private void processIATResult(JSONObject cntJson) throws JSONException {
        JSONObject textObject = cntJson.optJSONObject("text");
        StringBuilder resultBuilder = new StringBuilder();

        // Joins the "w" of every candidate in every word; for example,
        // ws=[{cw:[{w:"你"}]},{cw:[{w:"好"}]}] yields "你好". A missing "w" appends "null".
        JSONArray wsArray = textObject.optJSONArray("ws");
        boolean isLast = textObject.optBoolean("ls");
        for(int i = 0; i < wsArray.length(); i++) {
            JSONObject wsItem = wsArray.optJSONObject(i);
            JSONArray cwArray = wsItem.optJSONArray("cw");
            for(int j = 0; j < cwArray.length(); j++) {
                JSONObject wObject = cwArray.optJSONObject(j);
                resultBuilder.append(wObject.opt("w"));
            }
        }

        String pgs = textObject.optString("pgs");
        if(!TextUtils.isEmpty(pgs)) {
            int sn = textObject.optInt("sn");
            // Each partial result overwrites its own slot, so a later result with the same sn
            // replaces the earlier text.
            mIATPGSStack[sn] = resultBuilder.toString();
            // A replace result clears the slots in its inclusive rg range. For example, sn=3 with
            // rg=[2,2] clears slot 2 and keeps the new text in slot 3.
            if ("rpl".equals(pgs)) {
                JSONArray rgArray = textObject.optJSONArray("rg");
                int start = rgArray.getInt(0);
                int end = rgArray.getInt(1);
                for (int i = start; i <= end; i++) {
                    mIATPGSStack[i] = null;
                }
            }

            // Rebuilds the whole sentence from the non-empty slots in index order; when ls is
            // true, the slots are emptied as they are read so the next utterance starts blank.
            resultBuilder.setLength(0);
            for (int i = 0; i < mIATPGSStack.length; i++) {
                if(!TextUtils.isEmpty(mIATPGSStack[i])) {
                    resultBuilder.append(mIATPGSStack[i]);

                    if(isLast) {
                        mIATPGSStack[i] = null;
                    }
                }
            }

            join(mInterResultStack);

            // Only the final text of an utterance is kept; intermediate rebuilds are not stored.
            if(isLast) {
                mInterResultStack.add(resultBuilder.toString());
            }
        }else if(TextUtils.isEmpty(resultBuilder)){
            return ;
        }else {
            resultBuilder.toString();
        }
    }

    /**
     * Concatenates the entries in list order with no separator; an empty list gives "".
     */
    private String join(List<String> interResultStack) {
        StringBuilder resultBuilder = new StringBuilder();
        for(int i = 0; i < interResultStack.size(); i++) {
            resultBuilder.append(interResultStack.get(i));
        }

        String resultStr = resultBuilder.toString();

        return resultStr;
    }
}
